package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

/**
 * A failed load as the pipeline passes it on: the adapter's error code and description.
 */
public class AdLoadError {

    private final int code;

    @Nullable
    private final String description;

    public AdLoadError(int code, @Nullable String description) {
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
}
