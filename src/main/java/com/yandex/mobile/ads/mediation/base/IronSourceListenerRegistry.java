package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Load listeners per instance id. The SDK takes one listener for all instances of a format, so its
 * load results are passed on here to the listeners of their instance id, until these are removed.
 */
public class IronSourceListenerRegistry {

    @NonNull
    private final Map<String, Set<IronSourceLoadListener>> listeners = new HashMap<>();
    @NonNull
    private final IronSourceErrorFactory errorFactory = new IronSourceErrorFactory();

    public synchronized void addListener(@NonNull String instanceId, @NonNull IronSourceLoadListener listener) {
        Set<IronSourceLoadListener> instanceListeners = listeners.get(instanceId);
        if (instanceListeners == null) {
            instanceListeners = new LinkedHashSet<>();
            listeners.put(instanceId, instanceListeners);
        }
        instanceListeners.add(listener);
    }

    public synchronized void removeListener(@NonNull String instanceId, @NonNull IronSourceLoadListener listener) {
        Set<IronSourceLoadListener> instanceListeners = listeners.get(instanceId);
        if (instanceListeners != null) {
            instanceListeners.remove(listener);
            if (instanceListeners.isEmpty()) {
                listeners.remove(instanceId);
            }
        }
    }

    public void notifyLoaded(@NonNull String instanceId) {
        for (IronSourceLoadListener listener : getListeners(instanceId)) {
            listener.onAdLoaded(instanceId);
        }
    }

    public void notifyLoadFailed(@NonNull String instanceId, @Nullable IronSourceError error) {
        for (IronSourceLoadListener listener : getListeners(instanceId)) {
            listener.onAdFailedToLoad(instanceId, errorFactory.createLoadError(error));
        }
    }

    /**
     * A copy, so a listener may remove itself while it is notified.
     */
    @NonNull
    private synchronized List<IronSourceLoadListener> getListeners(@NonNull String instanceId) {
        Set<IronSourceLoadListener> instanceListeners = listeners.get(instanceId);
        return instanceListeners != null ? new ArrayList<>(instanceListeners) : new ArrayList<IronSourceLoadListener>();
    }
}
