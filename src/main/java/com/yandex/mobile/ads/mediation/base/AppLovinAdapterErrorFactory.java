package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Creates the load errors of the AppLovin adapters that do not come from an SDK error code.
 */
public class AppLovinAdapterErrorFactory {

    /**
     * For a load that the SDK reports as received but without an ad.
     */
    @NonNull
    public AdRequestError createInvalidAdError() {
        return new AdRequestError(2, "Failed to load ad");
    }

    @NonNull
    public AdRequestError createInvalidParametersError() {
        return new AdRequestError(2, "Invalid ad request parameters");
    }

    @NonNull
    public AdRequestError createInternalError(@Nullable String message) {
        return new AdRequestError(1, message);
    }
}
