package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdError;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Makes the Facebook adapters' errors: code 1 for internal errors, 2 for invalid requests and
 * failed loads, 3 for network errors and 4 for no fill.
 */
public class FacebookErrorMapper {

    private static final String FAILED_TO_LOAD_DESCRIPTION = "Failed to load ad";

    /**
     * No fill gives 4 and a network error 3; any other SDK error, or none, is a failed load (2).
     */
    @NonNull
    public AdRequestError mapError(@Nullable AdError adError) {
        if (adError == null) {
            return createError(FAILED_TO_LOAD_DESCRIPTION);
        }
        int code;
        switch (adError.getErrorCode()) {
            case AdError.NO_FILL_ERROR_CODE:
                code = 4;
                break;
            case AdError.NETWORK_ERROR_CODE:
                code = 3;
                break;
            default:
                code = 2;
        }
        return new AdRequestError(code, adError.getErrorMessage());
    }

    @NonNull
    public AdRequestError createInvalidRequestError(@NonNull String description) {
        return new AdRequestError(2, description);
    }

    @NonNull
    public AdRequestError createInternalError(@Nullable String description) {
        return new AdRequestError(1, description);
    }

    @NonNull
    public AdRequestError createError(@Nullable String description) {
        return new AdRequestError(2, description);
    }
}
