// Stand-in for the AdColony SDK: the reward of a shown ad.
package com.adcolony.sdk;

public class AdColonyReward {

    private final int rewardAmount;
    private final String rewardName;

    AdColonyReward(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
