package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Builds the myTarget adapters' errors from a description and the SDK's reason.
 */
public class MyTargetErrorMapper {

    public static final String NO_FILL = "No fill";
    public static final String INVALID_PARAMETERS = "Invalid ad request parameters";

    /**
     * "No fill" gets code 4, "Invalid ad request parameters" code 2, any other description 1. A
     * reason, when given, follows the description: "No fill. timeout".
     */
    @NonNull
    public AdRequestError createAdRequestError(@NonNull String description, @Nullable String reason) {
        int code = NO_FILL.equals(description) ? 4 : INVALID_PARAMETERS.equals(description) ? 2 : 1;
        return new AdRequestError(code, TextUtils.isEmpty(reason) ? description : description + ". " + reason);
    }
}
