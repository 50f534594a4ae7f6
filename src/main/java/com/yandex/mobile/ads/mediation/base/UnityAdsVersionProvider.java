package com.yandex.mobile.ads.mediation.base;

/**
 * Held by UnityAdapterInfoProvider. It has no members: the provider reads the SDK version from UnityAds itself.
 */
class UnityAdsVersionProvider {
}
