package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.base.model.MediationNetwork;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Walks the waterfall in order: each call makes the adapter of the next network from its class
 * name, until reset starts again from the first. A network whose adapter can't be made, or is not
 * of the asked format, is skipped.
 */
public class MediatedAdapterFactory<A> {

    @NonNull
    private final List<MediationNetwork> networks;
    @NonNull
    private final MediatedRequestParamsProvider requestParamsProvider;
    @NonNull
    private final MediatedServerExtrasProvider serverExtrasProvider;

    private int nextNetwork;

    public MediatedAdapterFactory(@NonNull List<MediationNetwork> networks,
                                  @NonNull MediatedRequestParamsProvider requestParamsProvider,
                                  @NonNull MediatedServerExtrasProvider serverExtrasProvider) {
        this.networks = networks;
        this.requestParamsProvider = requestParamsProvider;
        this.serverExtrasProvider = serverExtrasProvider;
    }

    public synchronized void reset() {
        nextNetwork = 0;
    }

    @Nullable
    public synchronized MediatedAdapterWrapper<A> createAdapter(@NonNull Context context,
                                                                @NonNull Class<A> adapterType) {
        while (nextNetwork < networks.size()) {
            MediationNetwork network = networks.get(nextNetwork++);
            try {
                Constructor<?> constructor = Class.forName(network.getAdapter()).getDeclaredConstructor();
                // Adapters have package-private no-arg constructors.
                constructor.setAccessible(true);
                Object adapter = constructor.newInstance();
                if (adapterType.isInstance(adapter)) {
                    return new MediatedAdapterWrapper<>(adapterType.cast(adapter), network,
                            requestParamsProvider.createLocalExtras(context),
                            serverExtrasProvider.createServerExtras(network));
                }
            } catch (Exception | LinkageError ignored) {
                // Counts as a failed network.
            }
        }
        return null;
    }
}
