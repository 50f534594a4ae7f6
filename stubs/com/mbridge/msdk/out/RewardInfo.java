// Stand-in for the Mintegral SDK: what a closed full-screen ad earned.
package com.mbridge.msdk.out;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RewardInfo {

    private final boolean completeView;
    @Nullable
    private final String rewardName;
    @NonNull
    private final String rewardAmount;

    public RewardInfo(boolean completeView, @Nullable String rewardName, @NonNull String rewardAmount) {
        this.completeView = completeView;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public boolean isCompleteView() {
        return completeView;
    }

    @Nullable
    public String getRewardName() {
        return rewardName;
    }

    @NonNull
    public String getRewardAmount() {
        return rewardAmount;
    }
}
