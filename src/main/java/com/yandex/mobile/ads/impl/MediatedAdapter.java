package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

/**
 * The base of every network adapter, whatever its format.
 */
public abstract class MediatedAdapter {

    @NonNull
    protected abstract MediatedAdapterInfo getAdapterInfo();

    /**
     * True when the caller counts impressions itself; an adapter that reports them from its
     * network's own callback returns false.
     */
    public boolean shouldTrackImpressionAutomatically() {
        return true;
    }
}
