/*
 * Load callback for a Google Mobile Ads rewarded ad that also owns the show path. On success it
 * stores the RewardedAd and reports a load; on failure it reports through the shared error
 * reporter. The full-screen callback and the reward listener are built once in the constructor
 * around the same mediation listener. showAd attaches the first and shows with the second.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {

    @NonNull
    private final RewardedErrorReporter errorHandler;
    @NonNull
    private final MediatedRewardedAdapterListener listener;
    @NonNull
    private final RewardedFullScreenCallback contentCallback;
    @NonNull
    private final RewardEarnedListener rewardCallback;
    /**
     * Set only by onAdLoaded and never cleared here, so isLoaded stays true even after a show.
     */
    @Nullable
    private RewardedAd rewardedAd;

    RewardedLoadCallback(
            @NonNull final RewardedErrorReporter errorHandler,
            @NonNull final MediatedRewardedAdapterListener listener) {
        this.errorHandler = errorHandler;
        this.listener = listener;
        this.contentCallback = new RewardedFullScreenCallback(errorHandler, listener);
        this.rewardCallback = new RewardEarnedListener(listener);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        rewardedAd = ad;
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
        // A null error falls back to the fixed "Failed to load ad" description.
        if (loadAdError != null) {
            errorHandler.reportError(loadAdError, listener);
        } else {
            errorHandler.reportError("Failed to load ad", listener);
        }
    }

    boolean isLoaded() {
        return rewardedAd != null;
    }

    void showAd(@NonNull final Activity activity) {
        // Without a loaded ad the call does nothing and reports nothing.
        if (rewardedAd != null) {
            // Attached just before show, so the show-phase events reach the mediation listener.
            rewardedAd.setFullScreenContentCallback(contentCallback);
            rewardedAd.show(activity, rewardCallback);
        }
    }

}
