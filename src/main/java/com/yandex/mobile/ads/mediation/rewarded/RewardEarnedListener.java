/*
 * Turns the Google Mobile Ads earned-reward callback into a mediation onRewarded call. An item
 * with a type yields a MediatedReward with its amount and type. A missing item or type yields
 * null, and the listener is called in both cases.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardEarnedListener implements OnUserEarnedRewardListener {

    @NonNull
    private final MediatedRewardedAdapterListener listener;
    @NonNull
    private final RewardItemConverter rewardMapper;

    RewardEarnedListener(@NonNull final MediatedRewardedAdapterListener listener) {
        this.listener = listener;
        this.rewardMapper = new RewardItemConverter();
    }

    @Override
    public void onUserEarnedReward(@NonNull final RewardItem rewardItem) {
        // Example: amount 10 with type "coins" gives MediatedReward(10, "coins"); a null type
        // gives a null reward.
        final MediatedReward mediatedReward = rewardItem != null && rewardItem.getType() != null
                ? new MediatedReward(rewardItem.getAmount(), rewardItem.getType()) : null;
        listener.onRewarded(mediatedReward);
    }
}
