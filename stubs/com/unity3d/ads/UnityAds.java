// A stand-in for the Unity Ads SDK: only the members this project calls, with plain behaviour.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's entry point. Started with a game id, it loads any non-empty placement at once; a show
 * of a loaded placement reports start, then completion.
 */
public final class UnityAds {

    /**
     * Each enum holds only the values used here; the SDK's enums have more.
     */
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    private static boolean initialized;
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {
    }

    @NonNull
    public static String getVersion() {
        return "4.2.1";
    }

    /**
     * Always true here; the SDK checks the device.
     */
    public static boolean isSupported() {
        return true;
    }

    public static void initialize(@NonNull Context context, @NonNull String gameId,
                                  @NonNull IUnityAdsInitializationListener listener) {
        if (TextUtils.isEmpty(gameId)) {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game id");
        } else {
            initialized = true;
            listener.onInitializationComplete();
        }
    }

    public static void load(@NonNull String placementId, @NonNull IUnityAdsLoadListener listener) {
        if (initialized && !TextUtils.isEmpty(placementId)) {
            loadedPlacements.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Load failed");
        }
    }

    public static void show(@NonNull Activity activity, @NonNull String placementId,
                            @NonNull IUnityAdsShowListener listener) {
        // Start and COMPLETED come at once, never SKIPPED or a click, unlike a real show.
        if (loadedPlacements.remove(placementId)) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement is not loaded");
        }
    }
}
