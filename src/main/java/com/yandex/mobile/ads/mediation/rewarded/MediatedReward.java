package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

/**
 * A network's reward: an amount of a type, such as 10 "coins".
 */
public class MediatedReward {

    private final int amount;

    @NonNull
    private final String type;

    public MediatedReward(int amount, @NonNull String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    @NonNull
    public String getType() {
        return type;
    }
}
