package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Makes the ironSource adapters' load errors, all with code 2.
 */
public class IronSourceErrorFactory {

    @NonNull
    public AdRequestError createInvalidParametersError() {
        return new AdRequestError(2, "Invalid ad request parameters");
    }

    /**
     * The SDK's message becomes the description; without an error, a default one is used.
     */
    @NonNull
    AdRequestError createLoadError(@Nullable IronSourceError error) {
        return new AdRequestError(2, error != null ? error.getErrorMessage() : "Failed to load ad");
    }
}
