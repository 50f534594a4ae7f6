/*
 * Looks up the loader's current adapter on each call and returns the info that adapter reports, or
 * null when none is current. The result therefore follows whichever network the waterfall has
 * reached.
 */
package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

/**
 * Gives the adapter info of the network whose ad is in use.
 */
public class MediatedAdInfoProvider {

    @NonNull
    private final MediatedAdapterLoader<?, ?> adapterLoader;

    public MediatedAdInfoProvider(@NonNull MediatedAdapterLoader<?, ?> adapterLoader) {
        this.adapterLoader = adapterLoader;
    }

    @Nullable
    public MediatedAdapterInfo getAdInfo() {
        MediatedAdapterWrapper<? extends MediatedAdapter> adapter = adapterLoader.getCurrentAdapter();
        return adapter != null ? adapter.getAdapter().getAdapterInfo() : null;
    }
}
