// A stand-in for the Unity Ads SDK: only the members this project calls.
package com.unity3d.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears the outcome of a placement's load.
 */
public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(@Nullable String placementId);

    void onUnityAdsFailedToLoad(@Nullable String placementId, @NonNull UnityAds.UnityAdsLoadError error,
                                @Nullable String message);
}
