// A stand-in for the Unity Ads SDK: only the members this project calls.
package com.unity3d.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears the events of a placement's show.
 */
public interface IUnityAdsShowListener {

    void onUnityAdsShowFailure(@NonNull String placementId, @Nullable UnityAds.UnityAdsShowError error,
                               @Nullable String message);

    void onUnityAdsShowStart(@Nullable String placementId);

    void onUnityAdsShowClick(@Nullable String placementId);

    void onUnityAdsShowComplete(@Nullable String placementId, @Nullable UnityAds.UnityAdsShowCompletionState state);
}
