package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Turns Google Mobile Ads error codes and the adapters' own messages into AdRequestError.
 */
public class AdmobErrorConverter {

    private static final int ERROR_CODE_INTERNAL_ERROR = 0;
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private static final int ERROR_CODE_NO_FILL = 3;

    /**
     * A load failure that the adapter finds itself, such as invalid parameters, gets code 2.
     */
    @NonNull
    public AdRequestError createError(@Nullable String description) {
        return new AdRequestError(2, description);
    }

    /**
     * An invalid request gives 2, a network error 3, no fill 4; an internal error or any other
     * code gives 1. E.g. code 3 gives 4 with "Google Mobile Ads error code: 3".
     */
    @NonNull
    public AdRequestError convertErrorCode(int errorCode) {
        int code;
        switch (errorCode) {
            case ERROR_CODE_INVALID_REQUEST:
                code = 2;
                break;
            case ERROR_CODE_NETWORK_ERROR:
                code = 3;
                break;
            case ERROR_CODE_NO_FILL:
                code = 4;
                break;
            case ERROR_CODE_INTERNAL_ERROR:
            default:
                code = 1;
        }
        return new AdRequestError(code, "Google Mobile Ads error code: " + errorCode);
    }
}
