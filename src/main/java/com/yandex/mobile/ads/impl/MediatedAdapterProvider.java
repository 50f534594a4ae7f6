package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gives the adapter of the next network of the waterfall, or null when none is left.
 */
public interface MediatedAdapterProvider<A> {

    @Nullable
    MediatedAdapterWrapper<A> provideAdapter(@NonNull Context context);
}
