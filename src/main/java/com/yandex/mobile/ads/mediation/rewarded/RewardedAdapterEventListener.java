/*
 * Relays a mediated rewarded adapter's callbacks to two fixed collaborators. Failure and click go
 * only to the adapter loader. Shown, dismissed, left-application and reward go only to the
 * caller's RewardedAdLoadController. A load, and an impression when the loader is not tracking
 * impressions itself, reach both. The listener keeps no state beyond the two references set at
 * construction.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.AdLoadError;
import com.yandex.mobile.ads.impl.ImpressionDataProvider;
import com.yandex.mobile.ads.impl.MediatedAdInfoProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadController;

/**
 * Passes a rewarded adapter's events on to the loader and the caller's controller, the reward
 * included. A failed load goes to the loader, which moves on to the next network.
 */
class RewardedAdapterEventListener implements MediatedRewardedAdapterListener {

    @NonNull
    private final RewardedAdLoadController adController;
    @NonNull
    private final MediatedAdapterLoader<MediatedRewardedAdapter, MediatedRewardedAdapterListener> adapterLoader;

    RewardedAdapterEventListener(@NonNull RewardedAdLoadController adController,
                                 @NonNull MediatedAdapterLoader<MediatedRewardedAdapter, MediatedRewardedAdapterListener> adapterLoader) {
        this.adController = adController;
        this.adapterLoader = adapterLoader;
    }

    @Override
    public void onRewardedAdLoaded() {
        // The loader is told first, then the ad info is set, and only then is the controller told
        // of the load, so the controller already holds the info when onAdLoaded reaches it.
        adapterLoader.onAdLoaded(adController.getContext());
        adController.setAdInfo(new MediatedAdInfoProvider(adapterLoader).getAdInfo());
        adController.onAdLoaded();
    }

    @Override
    public void onRewardedAdFailedToLoad(@NonNull AdRequestError error) {
        // The SDK error's code and description are copied into an AdLoadError, and this same
        // listener is handed back to the loader along with it.
        adapterLoader.onAdFailedToLoad(adController.getContext(),
                new AdLoadError(error.getCode(), error.getDescription()), this);
    }

    @Override
    public void onRewardedAdShown() {
        adController.onAdShown();
    }

    @Override
    public void onRewardedAdDismissed() {
        adController.onAdDismissed();
    }

    @Override
    public void onRewardedAdClicked() {
        // Only the loader is told of the click; the controller gets nothing directly from this
        // method.
        adapterLoader.onAdClicked(adController.getContext());
    }

    @Override
    public void onRewardedAdLeftApplication() {
        adController.onLeftApplication();
    }

    @Override
    public void onAdImpression() {
        // As for banners, only adapters that do not track impressions automatically report them.
        if (!adapterLoader.shouldTrackImpressionAutomatically()) {
            adapterLoader.onAdImpression(adController.getContext());
            // The impression data is built from the loader after the loader has recorded the
            // impression.
            adController.onImpression(new ImpressionDataProvider(adapterLoader).getImpressionData());
        }
    }

    @Override
    public void onRewarded(@Nullable MediatedReward reward) {
        // The reward may be null and is passed on unchanged.
        adController.onRewarded(reward);
    }
}
