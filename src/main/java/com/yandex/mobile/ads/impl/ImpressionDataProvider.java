/*
 * Asks the loader for its current adapter at the moment of the call and returns that adapter's
 * network. It returns null when no adapter is current: before a load, after invalidation, or once
 * the waterfall has run out.
 */
package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.base.model.MediationNetwork;

/**
 * Names the network whose ad is in use, for the impression report.
 */
public class ImpressionDataProvider {

    @NonNull
    private final MediatedAdapterLoader<?, ?> adapterLoader;

    public ImpressionDataProvider(@NonNull MediatedAdapterLoader<?, ?> adapterLoader) {
        this.adapterLoader = adapterLoader;
    }

    @Nullable
    public MediationNetwork getImpressionData() {
        MediatedAdapterWrapper<?> adapter = adapterLoader.getCurrentAdapter();
        return adapter != null ? adapter.getNetwork() : null;
    }
}
