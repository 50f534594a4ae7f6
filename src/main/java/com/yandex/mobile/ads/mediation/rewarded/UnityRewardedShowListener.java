/*
 * Maps Unity Ads show callbacks onto the rewarded mediation listener. The completion callback
 * chooses between reward plus dismissal and a plain dismissal from the completion state. A show
 * failure becomes an AdRequestError that carries the SDK message.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.common.AdRequestError;

public class UnityRewardedShowListener implements IUnityAdsShowListener {
    @NonNull
    private final MediatedRewardedAdapterListener listener;

    UnityRewardedShowListener(@NonNull MediatedRewardedAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnityAdsShowFailure(
            @NonNull String placementId,
            @Nullable UnityAds.UnityAdsShowError unityAdsShowError,
            @Nullable String message
    ) {
        // A failed show goes through the load-failure callback, so the waterfall moves on.
        listener.onRewardedAdFailedToLoad(new AdRequestError(2, message));
    }

    @Override
    public void onUnityAdsShowStart(@Nullable String placementId) {
        // The placement id is ignored; every show start is reported as shown.
        listener.onRewardedAdShown();
    }

    @Override
    public void onUnityAdsShowClick(@Nullable String placementId) {
        // A click is followed by a left-application event.
        listener.onRewardedAdClicked();
        listener.onRewardedAdLeftApplication();
    }

    @Override
    public void onUnityAdsShowComplete(
            @Nullable String placementId,
            @Nullable UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState
    ) {
        // A null state sends no callback at all, not even a dismissal.
        if (unityAdsShowCompletionState != null)
            switch (unityAdsShowCompletionState) {
                case COMPLETED:
                    // The reward is sent before the dismissal.
                    listener.onRewarded(null);
                    listener.onRewardedAdDismissed();
                    break;
                case SKIPPED:
                    listener.onRewardedAdDismissed();
                    break;
                // Any other state is ignored and sends no dismissal.
                default:
                    break;
            }
    }
}
