/*
 * Loads and shows Facebook Audience Network interstitials for mediation and supplies bidder
 * tokens. A load reads the placement and an optional bid from the extras, waits for the shared SDK
 * initializer, and then creates an InterstitialAd whose events reach the mediation listener
 * through a FacebookAdListener. That ad is kept in a field read by isLoaded, showInterstitial and
 * onInvalidate, so showing works only after a load has completed.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.InterstitialAd;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.NativeAdParams;

import java.util.Map;

public class FacebookInterstitialAdapter extends MediatedInterstitialAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final FacebookErrorMapper errorMapper;

    @NonNull
    private final FacebookAdapterInfoProvider adapterInfoProvider;

    @NonNull
    private final FacebookBidderTokenLoader bidderTokenLoader;

    /**
     * Assigned only in the initialization success callback, so it stays null until the SDK has
     * initialized; a later load replaces it.
     */
    @Nullable
    private InterstitialAd interstitialAd;

    @NonNull
    private final FacebookSdkInitializer sdkInitializer;

    FacebookInterstitialAdapter() {
        errorMapper = new FacebookErrorMapper();
        adapterInfoProvider = new FacebookAdapterInfoProvider();
        bidderTokenLoader = new FacebookBidderTokenLoader();
        // The initializer is a shared singleton, so every adapter instance goes through the same
        // SDK initialization.
        sdkInitializer = FacebookSdkInitializer.getInstance();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public boolean isLoaded() {
        // Both checks are needed: the field is set as soon as the ad object is created, but
        // isAdLoaded becomes true only after the SDK finishes loading.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void loadBidderToken(
            @NonNull final Context context,
            @NonNull final Map<String, String> localExtras,
            @NonNull final MediatedBidderTokenLoadListener listener
    ) {
        // The localExtras are not used for the token; only the context and listener are passed on.
        bidderTokenLoader.loadBidderToken(context, listener);
    }

    @Override
    public void loadInterstitial(
            @NonNull final Context context,
            @NonNull final MediatedInterstitialAdapterListener listener,
            @NonNull final Map<String, Object> localExtras,
            @NonNull final Map<String, String> serverExtras
    ) {
        try {
            final NativeAdParams adParams = new NativeAdParams(localExtras, serverExtras);
            final String placementId = adParams.getPlacementId();

            // A missing or empty placement fails at once with an invalid-request error and never
            // reaches the SDK.
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialFailedToLoad(errorMapper.createInvalidRequestError("Invalid ad request parameters"));
                return;
            }

            sdkInitializer.initialize(context, new FacebookSdkInitializer.InitializationListener() {
                @Override
                public void onInitializationSuccess() {
                    // The ad object is created inside the callback, so the SDK has finished
                    // initializing first; placementId and adParams are captured from the enclosing
                    // call.
                    interstitialAd = new InterstitialAd(context, placementId);
                    InterstitialAd.InterstitialAdLoadConfigBuilder adLoadConfigBuilder = interstitialAd.buildLoadAdConfig()
                            .withAdListener(new FacebookAdListener(listener));
                    final String bid = adParams.getBidId();
                    // The bid is optional; without one the load config is built with no bid.
                    if (!TextUtils.isEmpty(bid)) {
                        adLoadConfigBuilder = adLoadConfigBuilder.withBid(bid);
                    }
                    interstitialAd.loadAd(adLoadConfigBuilder.build());
                }

                @Override
                public void onInitializationFailure(
                        @NonNull final AdRequestError error
                ) {
                    listener.onInterstitialFailedToLoad(error);
                }
            });
        } catch (Exception e) {
            // An exception thrown while the parameters are parsed or initialization is started
            // becomes an internal error that carries the exception's message.
            listener.onInterstitialFailedToLoad(errorMapper.createInternalError(e.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void showInterstitial() {
        // The isAdInvalidated check keeps an ad the SDK reports as invalidated from being shown;
        // if any check fails, the call does nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        // Returns false because FacebookAdListener reports impressions itself through
        // onAdImpression.
        return false;
    }
}
