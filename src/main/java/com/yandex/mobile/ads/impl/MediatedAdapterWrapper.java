/*
 * Binds an adapter instance to the network it was made for and to the extras built for that
 * network. The loader uses it to load the adapter, and the impression and info providers later use
 * it to name the network and its info. The constructor and the extras getters are package-private,
 * so only code in this package, such as MediatedAdapterFactory, can make wrappers or read their
 * extras.
 */
package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.model.MediationNetwork;

import java.util.Map;

/**
 * An adapter made for one network of the waterfall, with the extras it is to be loaded with.
 */
public class MediatedAdapterWrapper<A> {

    @NonNull
    private final A adapter;
    @NonNull
    private final MediationNetwork network;
    @NonNull
    private final Map<String, Object> localExtras;
    @NonNull
    private final Map<String, String> serverExtras;

    MediatedAdapterWrapper(@NonNull A adapter,
                           @NonNull MediationNetwork network,
                           @NonNull Map<String, Object> localExtras,
                           @NonNull Map<String, String> serverExtras) {
        this.adapter = adapter;
        this.network = network;
        this.localExtras = localExtras;
        this.serverExtras = serverExtras;
    }

    @NonNull
    public A getAdapter() {
        return adapter;
    }

    @NonNull
    public MediationNetwork getNetwork() {
        return network;
    }

    @NonNull
    Map<String, Object> getLocalExtras() {
        return localExtras;
    }

    @NonNull
    Map<String, String> getServerExtras() {
        return serverExtras;
    }
}
