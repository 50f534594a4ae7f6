package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Makes the Unity Ads adapters' own load errors.
 */
public class UnityAdsErrorFactory {

    @NonNull
    public AdRequestError createInvalidParametersError() {
        return new AdRequestError(2, "Invalid ad request parameters");
    }
}
