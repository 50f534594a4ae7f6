/*
 * Forwards Unity Ads show-phase events for one interstitial to the mediation adapter listener,
 * keeping only that listener and no other state. Show start maps to shown, a click maps to clicked
 * and then left application, and completion of any kind maps to dismissed.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Forwards Unity show events. A failed show goes through the load-failure callback.
 */
public class UnityInterstitialShowListener implements IUnityAdsShowListener {
    @NonNull
    private final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;

    UnityInterstitialShowListener(@NonNull final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnityAdsShowFailure(@NonNull String placementId, @Nullable UnityAds.UnityAdsShowError error,
                                      @Nullable String message) {
        // Only Unity's message text reaches the error, and it may be null; the error enum and the
        // placement ID are dropped.
        listener.onInterstitialFailedToLoad(new AdRequestError(2, message));
    }

    @Override
    public void onUnityAdsShowStart(@Nullable String placementId) {
        listener.onInterstitialShown();
    }

    @Override
    public void onUnityAdsShowClick(@Nullable String placementId) {
        listener.onInterstitialClicked();
        listener.onInterstitialLeftApplication();
    }

    @Override
    public void onUnityAdsShowComplete(@NonNull String placementId, @NonNull UnityAds.UnityAdsShowCompletionState state) {
        // The completion state is not checked, so skipped and fully completed shows both end in a
        // dismissal.
        listener.onInterstitialDismissed();
    }

}
