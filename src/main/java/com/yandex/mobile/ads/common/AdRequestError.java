package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An error that an adapter reports for a load or show: a numeric code and a description.
 */
public class AdRequestError {

    private final int code;

    @Nullable
    private final String description;

    public AdRequestError(int code, @Nullable String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdRequestError (code: " + code + ", description: " + description + ")";
    }
}
