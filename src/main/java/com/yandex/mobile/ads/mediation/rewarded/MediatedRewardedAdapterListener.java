package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Hears a rewarded adapter's events.
 */
public interface MediatedRewardedAdapterListener {

    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(@NonNull AdRequestError error);

    void onRewardedAdShown();

    void onRewardedAdDismissed();

    void onRewardedAdClicked();

    void onRewardedAdLeftApplication();

    void onAdImpression();

    /**
     * @param reward the network's reward, or null when the network gives none
     */
    void onRewarded(@Nullable MediatedReward reward);
}
