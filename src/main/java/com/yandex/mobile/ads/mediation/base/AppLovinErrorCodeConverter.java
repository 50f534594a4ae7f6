package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinErrorCodes;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Turns an AppLovin SDK error code into a load error: no fill gets code 4, any other code 2.
 */
public class AppLovinErrorCodeConverter {

    @NonNull
    public AdRequestError convertErrorCode(int errorCode) {
        final int code = errorCode == AppLovinErrorCodes.NO_FILL ? 4 : 2;
        return new AdRequestError(code, "AppLovin error code: " + errorCode);
    }
}
