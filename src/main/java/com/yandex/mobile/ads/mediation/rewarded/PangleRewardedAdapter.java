/*
 * Loads a Pangle rewarded video by bid id once the shared PangleSdkInitializer has started the
 * SDK. PangleRewardedLoadCallback performs the load, and PangleRewardedAdListener hands the loaded
 * TTRewardVideoAd back through a lambda. showRewardedAd attaches the ad listener just before
 * showing in the activity saved at load time. onInvalidate removes the pending load callback from
 * the initializer and drops every reference.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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
 * Rewarded video adapter for the Pangle SDK that also supplies bidder tokens. The ad is loaded by
 * its bid after the SDK starts, and shown from the activity it was loaded with.
 */
public class PangleRewardedAdapter extends MediatedRewardedAdapter implements MediatedBidderTokenLoader {

    /**
     * Not private, unlike the other fields, so other classes in this package can read it.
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
    private PangleRewardedLoadCallback loadCallback;
    @Nullable
    private PangleRewardedAdListener adListener;
    @Nullable
    private TTRewardVideoAd rewardVideoAd;
    @Nullable
    private Activity activity;

    PangleRewardedAdapter() {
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
    void loadRewardedAd(@NonNull Context context,
                        @NonNull MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {
        ExtrasReader extrasReader = new ExtrasReader(localExtras, serverExtras);
        PangleIdentifiers identifiers = extrasReader.getIdentifiers();
        String bidId = extrasReader.getBidId();
        // Both are required because this adapter loads only by bid, so a null bid id fails the
        // same way as missing identifiers.
        if (identifiers == null || bidId == null) {
            listener.onRewardedAdFailedToLoad(errorFactory.createRequestError("Invalid ad request parameters"));
            return;
        }
        // A non-Activity context still loads, but it leaves activity null, and that null is what
        // the show call later receives.
        activity = context instanceof Activity ? (Activity) context : null;
        // The lambda stores the delivered ad in this adapter, and that is what makes isLoaded
        // true.
        adListener = new PangleRewardedAdListener(listener, errorFactory, ad -> rewardVideoAd = ad);
        // The callback carries everything the load needs, because the load runs only after the
        // initializer calls it back.
        loadCallback = new PangleRewardedLoadCallback(context, identifiers.getPlacementId(), bidId,
                adListener, listener, this);
        sdkInitializer.initialize(identifiers.getAppId(), extrasReader.getUserConsent(), context, loadCallback);
    }

    @Override
    boolean isLoaded() {
        // True only once the lambda above has stored an ad; onInvalidate resets it.
        return rewardVideoAd != null;
    }

    @Override
    void showRewardedAd() {
        if (rewardVideoAd != null) {
            // The interaction listener is attached at show time, so show events reach the listener
            // created by the latest load.
            rewardVideoAd.setRewardAdInteractionListener(adListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // Unlike the Mintegral adapter, this one passes the extras on to the token loader.
        bidderTokenLoader.loadBidderToken(context, extras, listener);
    }

    @Override
    void onInvalidate() {
        if (loadCallback != null) {
            // Removes the callback that the load registered with the shared initializer. This runs
            // only when a load set one, and clearing the field makes a second invalidate skip it.
            sdkInitializer.removeCallback(loadCallback);
            loadCallback = null;
        }
        adListener = null;
        rewardVideoAd = null;
        activity = null;
    }
}
