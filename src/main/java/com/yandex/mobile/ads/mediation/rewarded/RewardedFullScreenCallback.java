/*
 * Forwards Google Mobile Ads full-screen events for a rewarded ad to the mediation listener:
 * shown, dismissed and impression. Show failures are reported as load failures through the error
 * reporter. It keeps no state of its own.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedFullScreenCallback extends FullScreenContentCallback {

    @NonNull
    private final RewardedErrorReporter errorHandler;
    @NonNull
    private final MediatedRewardedAdapterListener listener;

    RewardedFullScreenCallback(
            @NonNull final RewardedErrorReporter errorHandler,
            @NonNull final MediatedRewardedAdapterListener listener) {
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        listener.onRewardedAdShown();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@Nullable AdError adError) {
        // A null error falls back to the fixed "Failed to load ad" description.
        if (adError != null) {
            errorHandler.reportError(adError, listener);
        } else {
            errorHandler.reportError("Failed to load ad", listener);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        listener.onRewardedAdDismissed();
    }

    @Override
    public void onAdImpression() {
        // The SDK's impression event is passed straight through to the listener.
        listener.onAdImpression();
    }
}
