package com.yandex.mobile.ads.mediation.rewarded;

/**
 * Held by RewardEarnedListener, which builds the MediatedReward itself; it has no member of its
 * own.
 */
class RewardItemConverter {
}
