package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gives the adapter of the next network of the waterfall, or null when none is left; reset starts
 * the waterfall again from its first network.
 */
public interface MediatedAdapterProvider<A> {

    void reset();

    @Nullable
    MediatedAdapterWrapper<A> provideAdapter(@NonNull Context context);
}
