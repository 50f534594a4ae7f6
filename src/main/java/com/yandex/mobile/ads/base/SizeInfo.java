package com.yandex.mobile.ads.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The requested ad size in density-independent pixels, as the caller builds it.
 */
public class SizeInfo {

    private final int width;
    private final int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth(@NonNull Context context) {
        return width;
    }

    public int getHeight(@NonNull Context context) {
        return height;
    }
}
