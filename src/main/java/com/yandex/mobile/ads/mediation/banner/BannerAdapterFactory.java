/*
 * Supplies banner adapters to the mediation loader by delegating to a generic
 * MediatedAdapterFactory, with MediatedBannerAdapter as the requested type. reset is forwarded to
 * the same factory.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedAdapterProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterWrapper;

class BannerAdapterFactory implements MediatedAdapterProvider<MediatedBannerAdapter> {
    @NonNull
    private final MediatedAdapterFactory<MediatedBannerAdapter> adapterFactory;

    BannerAdapterFactory(@NonNull MediatedAdapterFactory<MediatedBannerAdapter> factory) {
        this.adapterFactory = factory;
    }

    @Override
    @Nullable
    public MediatedAdapterWrapper<MediatedBannerAdapter> provideAdapter(@NonNull Context context) {
        // Can return null, as its @Nullable result allows, when the delegate produces no adapter
        // for this context.
        return adapterFactory.createAdapter(context, MediatedBannerAdapter.class);
    }

    @Override
    public void reset() {
        adapterFactory.reset();
    }
}
