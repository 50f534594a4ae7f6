/*
 * Loads and shows a Mintegral interstitial video and also hands out bidder tokens. A load first
 * reads identifiers from the merged extras and then registers an init listener with the shared SDK
 * initializer. Only when that listener hears success is the video handler built, given a listener
 * that forwards its events, and loaded either from a bid or plainly. isLoaded and showInterstitial
 * read that handler. onInvalidate unregisters the pending init listener from the singleton
 * initializer and drops the handler.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mbridge.msdk.out.MBInterstitialVideoHandler;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MintegralAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.MintegralBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory;
import com.yandex.mobile.ads.mediation.base.MintegralExtras;
import com.yandex.mobile.ads.mediation.base.MintegralIdentifiers;
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer;

import java.util.Map;

/**
 * Interstitial video adapter for the Mintegral SDK that also supplies bidder tokens. Impressions
 * come from MintegralInterstitialVideoListener.
 */
public class MintegralInterstitialAdapter extends MediatedInterstitialAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final MintegralErrorFactory errorFactory;
    @NonNull
    private final MintegralAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final MintegralBidderTokenLoader bidderTokenLoader;
    @NonNull
    private final MintegralSdkInitializer sdkInitializer;
    /**
     * Kept so that onInvalidate can remove it from the shared initializer; null until a load
     * passes validation.
     */
    @Nullable
    private MintegralSdkInitializer.MintegralInitListener initListener;
    /**
     * Assigned only inside onInitSuccess, so it stays null until the SDK has started, and isLoaded
     * reports false before then.
     */
    @Nullable
    private MBInterstitialVideoHandler videoHandler;

    MintegralInterstitialAdapter() {
        this.errorFactory = new MintegralErrorFactory();
        this.adapterInfoProvider = new MintegralAdapterInfoProvider();
        this.bidderTokenLoader = new MintegralBidderTokenLoader();
        this.sdkInitializer = MintegralSdkInitializer.INSTANCE;
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.buildAdapterInfo();
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        // False leaves impression counting to the network callbacks rather than to the pipeline.
        return false;
    }

    @Override
    public void loadInterstitial(@NonNull Context context,
                                 @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, Object> localExtras,
                                 @NonNull Map<String, String> serverExtras) {
        MintegralExtras extras = new MintegralExtras(localExtras, serverExtras);
        MintegralIdentifiers identifiers = extras.getIdentifiers();
        // Missing identifiers fail the load at once, before the SDK initializer is touched.
        if (identifiers == null) {
            listener.onInterstitialFailedToLoad(errorFactory.createRequestError("Invalid ad request parameters"));
            return;
        }
        // Each load replaces this field, so onInvalidate removes only the most recent listener.
        initListener = new MintegralSdkInitializer.MintegralInitListener() {
            @Override
            public void onInitSuccess() {
                // The handler gets the context passed to this load, while initialization below
                // gets the application context.
                videoHandler = new MBInterstitialVideoHandler(context,
                        identifiers.getPlacementId(), identifiers.getAdUnitId());
                videoHandler.setInterstitialVideoListener(new MintegralInterstitialVideoListener(listener, errorFactory));
                // A bid id from the server makes this a bidding load.
                String biddingId = extras.getBiddingId();
                if (biddingId != null) {
                    videoHandler.loadFromBid(biddingId);
                } else {
                    videoHandler.load();
                }
            }

            @Override
            public void onInitFail(@Nullable String message) {
                // A null message from the initializer is replaced with a fixed text, so the error
                // always carries one.
                listener.onInterstitialFailedToLoad(errorFactory.createInitError(
                        message != null ? message : "Failed to initialize Mintegral SDK"));
            }
        };
        // The app id, app key and user consent all come from the same extras that supplied the
        // placement ids.
        sdkInitializer.initialize(context.getApplicationContext(), identifiers.getAppId(),
                identifiers.getAppKey(), extras.getUserConsent(), initListener);
    }

    @Override
    public boolean isLoaded() {
        return videoHandler != null && videoHandler.isReady();
    }

    @Override
    public void showInterstitial() {
        // Guarding on isLoaded means a show before the handler exists, or before its video is
        // ready, does nothing.
        if (isLoaded()) {
            videoHandler.show();
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // The extras map is not forwarded; the token loader gets only the context and the
        // listener.
        bidderTokenLoader.loadBidderToken(context, listener);
    }

    @Override
    void onInvalidate() {
        if (initListener != null) {
            sdkInitializer.removeListener(initListener);
            initListener = null;
        }
        videoHandler = null;
    }
}
