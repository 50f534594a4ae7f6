package com.yandex.mobile.ads.mediation.base;

/**
 * Held by UnityAdsManager. It has no members: the manager commits the consent metadata itself.
 */
class UnityAdsPrivacyConfigurator {
}
