/*
 * Lets the generic mediation loader drive banner adapters without knowing their type. Each call
 * casts the untyped adapter, and the listener where one is given, to the banner types and forwards
 * to onInvalidate or loadBanner. Passing any other adapter or listener type fails with a
 * ClassCastException.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.MediatedAdapterHandler;

import java.util.Map;

class BannerAdapterInvoker implements MediatedAdapterHandler {

    @Override
    public void invalidateAdapter(@NonNull Object adapter) {
        ((MediatedBannerAdapter) adapter).onInvalidate();
    }

    @Override
    public void loadAdapter(@NonNull final Context context,
                       @NonNull final Object adapter,
                       @NonNull final Object listener,
                       @NonNull final Map localExtras,
                       @NonNull final Map serverExtras) {
        ((MediatedBannerAdapter) adapter).loadBanner(context,
                (MediatedBannerAdapter.MediatedBannerAdapterListener) listener,
                localExtras,
                serverExtras);
    }
}
