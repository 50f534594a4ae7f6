/*
 * Shows a Unity ad for one placement and passes the SDK's show events on to a wrapped listener.
 * Click, start and complete events for other placement ids are dropped, and all of that filtering
 * happens in this wrapper.
 */
package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsShowListenerWrapper implements IUnityAdsShowListener {

    @NonNull
    private final String placementId;
    @NonNull
    private final IUnityAdsShowListener listener;

    public UnityAdsShowListenerWrapper(@NonNull String placementId, @NonNull IUnityAdsShowListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void show(@NonNull Activity activity) {
        // This wrapper, not the wrapped listener, is handed to the SDK, so each event passes
        // through the filters below first.
        UnityAds.show(activity, placementId, this);
    }

    @Override
    public void onUnityAdsShowClick(@Nullable String placementId) {
        // A null placement id is dropped, and only an exact string match is forwarded.
        if (placementId != null && placementId.equals(this.placementId)) {
            listener.onUnityAdsShowClick(placementId);
        }
    }

    @Override
    public void onUnityAdsShowComplete(@Nullable String placementId, @Nullable UnityAds.UnityAdsShowCompletionState state) {
        if (placementId != null && placementId.equals(this.placementId)) {
            listener.onUnityAdsShowComplete(placementId, state);
        }
    }

    @Override
    public void onUnityAdsShowFailure(@NonNull String placementId, @Nullable UnityAds.UnityAdsShowError error, @Nullable String message) {
        // Failures are forwarded for any placement id.
        listener.onUnityAdsShowFailure(placementId, error, message);
    }

    @Override
    public void onUnityAdsShowStart(@Nullable String placementId) {
        if (placementId != null && placementId.equals(this.placementId)) {
            listener.onUnityAdsShowStart(placementId);
        }
    }
}
