/*
 * Loads and shows a Pangle full-screen video and also hands out bidder tokens. A load needs both
 * identifiers and a bid id, keeps the context when it is an Activity, and builds a video listener
 * whose callback stores the loaded ad in fullScreenVideoAd. A loader holding the placement, bid,
 * listeners and this adapter is given to the shared SDK initializer as its callback. Readiness is
 * just whether an ad has been stored. onInvalidate unregisters the loader and clears every
 * reference.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yandex.mobile.ads.mediation.base.ExtrasReader;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.PangleAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.PangleBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.PangleErrorFactory;
import com.yandex.mobile.ads.mediation.base.PangleIdentifiers;
import com.yandex.mobile.ads.mediation.base.PangleSdkInitializer;

import java.util.Map;

/**
 * Full-screen video adapter for the Pangle SDK that also supplies bidder tokens. The ad is loaded
 * by its bid after the SDK starts, and shown from the activity it was loaded with.
 */
public class PangleInterstitialAdapter extends MediatedInterstitialAdapter implements MediatedBidderTokenLoader {

    /**
     * Package-private, unlike the other fields, so it can be reached from within the package.
     */
    @NonNull
    final PangleErrorFactory errorFactory;
    @NonNull
    private final PangleAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final PangleBidderTokenLoader bidderTokenLoader;
    @NonNull
    private final PangleSdkInitializer sdkInitializer;
    @Nullable
    private PangleInterstitialLoader interstitialLoader;
    @Nullable
    private PangleFullScreenVideoListener videoListener;
    /**
     * Written by the video listener's callback; isLoaded and showInterstitial only check whether
     * it holds an ad.
     */
    @Nullable
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Null when the load context was not an Activity.
     */
    @Nullable
    private Activity activity;

    PangleInterstitialAdapter() {
        this.errorFactory = new PangleErrorFactory();
        this.adapterInfoProvider = new PangleAdapterInfoProvider();
        this.bidderTokenLoader = new PangleBidderTokenLoader();
        this.sdkInitializer = PangleSdkInitializer.INSTANCE;
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.buildAdapterInfo();
    }

    @Override
    public void loadInterstitial(@NonNull Context context,
                                 @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, Object> localExtras,
                                 @NonNull Map<String, String> serverExtras) {
        ExtrasReader extrasReader = new ExtrasReader(localExtras, serverExtras);
        PangleIdentifiers identifiers = extrasReader.getIdentifiers();
        String bidId = extrasReader.getBidId();
        // A bid id is required, so a request without one fails with the same error as missing
        // identifiers.
        if (identifiers == null || bidId == null) {
            listener.onInterstitialFailedToLoad(errorFactory.createRequestError("Invalid ad request parameters"));
            return;
        }
        activity = context instanceof Activity ? (Activity) context : null;
        // The lambda writes the loaded ad into this adapter's field, which links the listener's
        // load result to isLoaded and showInterstitial.
        videoListener = new PangleFullScreenVideoListener(listener, errorFactory, ad -> fullScreenVideoAd = ad);
        interstitialLoader = new PangleInterstitialLoader(context, identifiers.getPlacementId(), bidId,
                videoListener, listener, this);
        // The loader object passed here is the same one that onInvalidate later removes from the
        // initializer.
        sdkInitializer.initialize(identifiers.getAppId(), extrasReader.getUserConsent(), context, interstitialLoader);
    }

    @Override
    public boolean isLoaded() {
        return fullScreenVideoAd != null;
    }

    @Override
    public void showInterstitial() {
        if (fullScreenVideoAd != null) {
            // The interaction listener is attached right before showing, so show-time events go to
            // the same listener object that handled the load.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(videoListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // Unlike the load path, the token request receives the extras map.
        bidderTokenLoader.loadBidderToken(context, extras, listener);
    }

    @Override
    void onInvalidate() {
        // Unregisters the loader from the shared initializer; clearing fullScreenVideoAd
        // afterwards makes isLoaded return false.
        if (interstitialLoader != null) {
            sdkInitializer.removeCallback(interstitialLoader);
            interstitialLoader = null;
        }
        videoListener = null;
        fullScreenVideoAd = null;
        activity = null;
    }
}
