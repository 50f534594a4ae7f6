/*
 * Tracks Unity Ads load requests per placement id. Callers register weakly held callbacks with
 * addCallback, the SDK reports success or failure through this listener, and the pending set for
 * that placement is taken out and notified. Placements that loaded are remembered so
 * isPlacementReady can answer later, while removeCallback forgets them again. failPendingCallbacks
 * fails everything still waiting, and one static lock guards the callback map for every instance.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.common.AdRequestError;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UnityAdsLoadListener implements IUnityAdsLoadListener {

    /**
     * Placements whose load succeeded. It is a synchronized set, so it is read and written without
     * the lock.
     */
    @NonNull
    private final Set<String> loadedPlacements;
    /**
     * Callbacks waiting for a result, keyed by placement id. Weak references let a callback object
     * be collected while its load is pending; cleared references are skipped when notifying and
     * pruned on removal. This plain HashMap is only touched under the lock.
     */
    @NonNull
    private final Map<String, Set<WeakReference<UnityAdsLoadCallback>>> pendingCallbacks;
    @NonNull
    private final UnityAdsErrorFactory errorFactory;

    /**
     * The lock is static, so it is shared by all instances of this listener.
     */
    private static final Object lock = new Object();

    UnityAdsLoadListener(@NonNull UnityAdsErrorFactory errorFactory) {
        this.loadedPlacements = Collections.synchronizedSet(new HashSet<String>());
        this.pendingCallbacks = new HashMap<>();
        this.errorFactory = errorFactory;
    }

    void addCallback(@NonNull String placementId, @NonNull UnityAdsLoadCallback callback) {
        synchronized (lock) {
            Set<WeakReference<UnityAdsLoadCallback>> callbacks = pendingCallbacks.get(placementId);
            // The set is created on the first callback for a placement. Each add wraps the
            // callback in a new WeakReference, which does not compare equal to another, so adding
            // the same callback twice notifies it twice.
            if (callbacks == null) {
                callbacks = Collections.synchronizedSet(new HashSet<WeakReference<UnityAdsLoadCallback>>());
                pendingCallbacks.put(placementId, callbacks);
            }
            callbacks.add(new WeakReference<>(callback));
        }
    }

    void removeCallback(@NonNull String placementId, @NonNull UnityAdsLoadCallback callback) {
        synchronized (lock) {
            // Removing any callback also forgets that the placement loaded, so isPlacementReady
            // returns false until the next successful load.
            loadedPlacements.remove(placementId);
            Set<WeakReference<UnityAdsLoadCallback>> callbacks = pendingCallbacks.get(placementId);
            if (callbacks != null) {
                for (Iterator<WeakReference<UnityAdsLoadCallback>> it = callbacks.iterator(); it.hasNext(); ) {
                    WeakReference<UnityAdsLoadCallback> callbackReference = it.next();
                    UnityAdsLoadCallback innerCallback = callbackReference.get();
                    // Cleared references are pruned along with the matching callback, and equals
                    // decides what counts as a match.
                    if (innerCallback == null || innerCallback.equals(callback)) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onUnityAdsAdLoaded(@Nullable String placementId) {
        // The placement is marked ready before callbacks run, so a callback that checks
        // isPlacementReady already sees true.
        loadedPlacements.add(placementId);
        Set<WeakReference<UnityAdsLoadCallback>> callbackReferences = null;
        synchronized (lock) {
            Set<WeakReference<UnityAdsLoadCallback>> sharedSet = pendingCallbacks.get(placementId);
            if (sharedSet != null) {
                // The set is copied and its entry removed under the lock, so a second load event
                // for the same placement finds nothing and each registration fires at most once.
                callbackReferences = new HashSet<>(sharedSet);
                pendingCallbacks.remove(placementId);
            }
        }
        // Callbacks are invoked outside the lock.
        if (callbackReferences != null) {
            // Because these run without the lock held, a slow callback does not block other
            // threads waiting to add or remove callbacks.
            for (WeakReference<UnityAdsLoadCallback> callbackReference : callbackReferences) {
                UnityAdsLoadCallback callback = callbackReference.get();
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(@Nullable String placementId,
                                       @NonNull UnityAds.UnityAdsLoadError error,
                                       @Nullable String message) {
        synchronized (lock) {
            // Only the failed placement's callbacks hear of it; its entry is removed.
            Set<WeakReference<UnityAdsLoadCallback>> callbacks = pendingCallbacks.remove(placementId);
            if (callbacks != null) {
                // The Unity error type is not used; a default description replaces an empty message.
                String errorDescription = TextUtils.isEmpty(message) ? "Failed to load ad" : message;
                // Failure callbacks run while the lock is held. The placement is not dropped from
                // loadedPlacements, so an earlier success still reports it as ready.
                notifyCallbacks(callbacks, new AdRequestError(2, errorDescription));
            }
        }
    }

    void failPendingCallbacks() {
        synchronized (lock) {
            // Each waiting placement gets code 4 with its id in the message, for example
            // "Placement with placement id video1 is not ready", and its callbacks run under the
            // lock.
            for (Map.Entry<String, Set<WeakReference<UnityAdsLoadCallback>>> callbacksWithPlacementId : pendingCallbacks.entrySet()) {
                Set<WeakReference<UnityAdsLoadCallback>> callbacks = callbacksWithPlacementId.getValue();
                if (callbacks != null) {
                    String placementId = callbacksWithPlacementId.getKey();
                    String errorDescription = String.format("Placement with placement id %s is not ready", placementId);
                    notifyCallbacks(callbacks, new AdRequestError(4, errorDescription));
                }
            }
            // The map is cleared after the loop rather than during it, because removing entries
            // while iterating the entry set would throw ConcurrentModificationException.
            pendingCallbacks.clear();
        }
    }

    private void notifyCallbacks(@NonNull Set<WeakReference<UnityAdsLoadCallback>> callbacks, @NonNull AdRequestError requestError) {
        // Iterates over a copy of the set.
        Set<WeakReference<UnityAdsLoadCallback>> callbacksCopy = new HashSet<>(callbacks);
        // Looping over the copy means a change to the original set during notification cannot
        // break this iteration.
        for (WeakReference<UnityAdsLoadCallback> callbackReference : callbacksCopy) {
            UnityAdsLoadCallback callback = callbackReference.get();
            if (callback != null) {
                callback.onAdFailedToLoad(requestError);
            }
        }
    }

    @NonNull
    public boolean isPlacementReady(@NonNull String placementId) {
        // Returns true only after a successful load for this id and before any removeCallback for
        // it.
        return loadedPlacements.contains(placementId);
    }
}
