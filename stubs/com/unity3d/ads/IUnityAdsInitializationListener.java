// A stand-in for the Unity Ads SDK: only the members this project calls.
package com.unity3d.ads;

import androidx.annotation.NonNull;

/**
 * Hears whether the SDK started.
 */
public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(@NonNull UnityAds.UnityAdsInitializationError error, @NonNull String message);
}
