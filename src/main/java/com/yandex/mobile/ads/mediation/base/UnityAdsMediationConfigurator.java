package com.yandex.mobile.ads.mediation.base;

/**
 * Held by UnityAdsManager. It has no members: the manager commits the mediation metadata itself.
 */
class UnityAdsMediationConfigurator {
}
