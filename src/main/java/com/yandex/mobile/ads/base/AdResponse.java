package com.yandex.mobile.ads.base;

import androidx.annotation.Nullable;

/**
 * The ad server's response for one ad, as the caller builds it.
 */
public class AdResponse<T> {

    @Nullable
    private final T data;

    public AdResponse(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    public T getData() {
        return data;
    }
}
