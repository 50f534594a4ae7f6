package com.yandex.mobile.ads.rewarded;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.AdLoaderController;
import com.yandex.mobile.ads.mediation.rewarded.MediatedReward;

/**
 * Handed in by the caller of the rewarded pipeline.
 */
public interface RewardedAdLoadController extends AdLoaderController {

    void onRewarded(@Nullable MediatedReward reward);
}
