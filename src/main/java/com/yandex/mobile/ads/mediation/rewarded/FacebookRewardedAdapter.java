/*
 * Mediation adapter that loads and shows a Facebook Audience Network rewarded video and supplies
 * bidder tokens. Loading checks the placement ID and waits for the shared SDK initializer. It then
 * creates a RewardedVideoAd wired to a FacebookRewardedVideoListener, loading by bid ID when one
 * is given. isLoaded, showRewardedAd and onInvalidate all read the single ad field, so a load must
 * come before a show, and invalidation clears the field. Automatic impression tracking is turned
 * off for this adapter.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.RewardedVideoAd;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.NativeAdParams;

import java.util.Map;

public class FacebookRewardedAdapter extends MediatedRewardedAdapter implements MediatedBidderTokenLoader {

    /**
     * Shared with the video listener, so validation failures, caught exceptions and SDK load
     * errors all go through one handler.
     */
    @NonNull
    private final FacebookErrorHandler errorHandler = new FacebookErrorHandler();
    @NonNull
    private final FacebookAdapterInfoProvider adapterInfoProvider = new FacebookAdapterInfoProvider();
    @NonNull
    private final FacebookBidderTokenLoader tokenLoader = new FacebookBidderTokenLoader();
    @NonNull
    private final FacebookSdkInitializer sdkInitializer = FacebookSdkInitializer.getInstance();
    /**
     * Null before a successful initialization and again after onInvalidate.
     */
    @Nullable
    private RewardedVideoAd rewardedVideoAd;

    FacebookRewardedAdapter() {
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        return false;
    }

    @Override
    boolean isLoaded() {
        // A null field and an ad that has not finished loading both count as not loaded.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> localExtras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        tokenLoader.loadBidderToken(context, listener);
    }

    @Override
    void loadRewardedAd(@NonNull final Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull final Map<String, Object> localExtras,
                        @NonNull final Map<String, String> serverExtras) {
        try {
            final NativeAdParams params = new NativeAdParams(localExtras, serverExtras);
            final String placementId = params.getPlacementId();
            // A null or empty placement ID fails at once, without initializing the SDK.
            if (TextUtils.isEmpty(placementId)) {
                errorHandler.reportLoadFailure("Invalid ad request parameters", listener);
                return;
            }
            sdkInitializer.initialize(context, new FacebookSdkInitializer.InitializationListener() {
                @Override
                public void onInitializationSuccess() {
                    // Each successful initialization puts a new ad object in the field.
                    rewardedVideoAd = new RewardedVideoAd(context, placementId);
                    final FacebookRewardedVideoListener videoListener =
                            new FacebookRewardedVideoListener(errorHandler, listener);
                    final RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadConfigBuilder = rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(videoListener);
                    final String bidId = params.getBidId();
                    // A non-empty bid ID makes this a bidding load; otherwise a plain placement
                    // load is made.
                    final RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = (!TextUtils.isEmpty(bidId) ?
                            loadConfigBuilder.withBid(bidId) :
                            loadConfigBuilder
                    ).build();
                    rewardedVideoAd.loadAd(loadAdConfig);
                }

                @Override
                public void onInitializationFailure(@NonNull final AdRequestError error) {
                    // Initialization errors reach the listener unchanged.
                    listener.onRewardedAdFailedToLoad(error);
                }

            });
        } catch (final Exception ex) {
            // The exception message, which may be null, is used as the failure description.
            errorHandler.reportLoadFailure(ex.getMessage(), listener);
        }
    }

    @Override
    void showRewardedAd() {
        // The call is skipped without any callback when there is no ad, the ad has not loaded, or
        // the SDK has marked it invalidated.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    void onInvalidate() {
        if (rewardedVideoAd != null) {
            // The ad is destroyed before the field is cleared; after this, isLoaded returns false
            // and a show does nothing.
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

}
