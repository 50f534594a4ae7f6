/*
 * Translates Facebook rewarded-video SDK callbacks into MediatedRewardedAdapterListener calls,
 * each SDK event becoming one or two mediation events. Every SDK error goes through
 * FacebookErrorHandler and is reported as a load failure. The Ad argument is never read.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

class FacebookRewardedVideoListener implements RewardedVideoAdListener {

    @NonNull private final MediatedRewardedAdapterListener listener;
    @NonNull private final FacebookErrorHandler errorHandler;

    FacebookRewardedVideoListener(
            @NonNull FacebookErrorHandler errorHandler,
            @NonNull MediatedRewardedAdapterListener listener
    ) {
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    //region FAN RewardedVideoAdListener
    @Override
    public void onAdClicked(@Nullable Ad ad) {
        // A click is reported as a click and then as leaving the application, in that order.
        listener.onRewardedAdClicked();
        listener.onRewardedAdLeftApplication();
    }

    @Override
    public void onAdLoaded(@Nullable Ad ad) {
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onError(@Nullable Ad ad, @Nullable AdError adError) {
        errorHandler.reportLoadFailure(adError, listener);
    }

    @Override
    public void onLoggingImpression(@Nullable Ad ad) {
        // The impression-logging event stands for both the shown and the impression signals, with
        // shown sent first.
        listener.onRewardedAdShown();
        listener.onAdImpression();
    }

    @Override
    public void onRewardedVideoClosed() {
        listener.onRewardedAdDismissed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completing the video grants the reward, with a null reward value.
        listener.onRewarded(null);
    }
    //endregion

}
