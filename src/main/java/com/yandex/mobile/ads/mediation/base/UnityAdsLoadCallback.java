package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Hears the outcome of one Unity Ads placement load. UnityAdsLoadListener holds it weakly.
 */
public interface UnityAdsLoadCallback {

    void onAdLoaded();

    void onAdFailedToLoad(@NonNull AdRequestError error);
}
