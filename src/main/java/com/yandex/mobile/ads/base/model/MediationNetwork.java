package com.yandex.mobile.ads.base.model;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * One network of the waterfall: the class name of its adapter and the network's own data, which
 * the adapter receives as server extras.
 */
public class MediationNetwork {

    @NonNull
    private final String adapter;

    @NonNull
    private final Map<String, String> networkData;

    public MediationNetwork(@NonNull String adapter, @NonNull Map<String, String> networkData) {
        this.adapter = adapter;
        this.networkData = networkData;
    }

    @NonNull
    public String getAdapter() {
        return adapter;
    }

    @NonNull
    public Map<String, String> getNetworkData() {
        return networkData;
    }
}
