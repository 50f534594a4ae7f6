/*
 * Lets the loader hold adapters and listeners as untyped values and hand them to format-specific
 * code. That code either loads an adapter with its two extras maps or invalidates it.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Calls a format's adapter for the format-neutral loader.
 */
public interface MediatedAdapterHandler {

    void invalidateAdapter(@NonNull Object adapter);

    void loadAdapter(@NonNull Context context,
                     @NonNull Object adapter,
                     @NonNull Object listener,
                     @NonNull Map localExtras,
                     @NonNull Map serverExtras);
}
