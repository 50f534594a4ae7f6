/*
 * Adapts myTarget interstitial callbacks to the rewarded mediation listener, so a myTarget
 * interstitial serves as the rewarded ad. It also records whether a load succeeded, which isLoaded
 * exposes. A no-fill is turned into an ad request error through MyTargetErrorMapper.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.ads.InterstitialAd;
import com.yandex.mobile.ads.mediation.base.MyTargetErrorMapper;

class MyTargetRewardedListener implements InterstitialAd.InterstitialAdListener {

    @NonNull private final MediatedRewardedAdapterListener listener;
    @NonNull private final MyTargetErrorMapper errorMapper;

    /**
     * Set only in onLoad and never reset in this class, so it stays true after the ad is
     * dismissed.
     */
    private boolean loaded;

    MyTargetRewardedListener(
            @NonNull MediatedRewardedAdapterListener listener,
            @NonNull MyTargetErrorMapper errorMapper
    ) {
        this.listener = listener;
        this.errorMapper = errorMapper;
    }

    boolean isLoaded() {
        return loaded;
    }

    //region MyTarget rewarded video ad listener.
    @Override
    public void onClick(@Nullable InterstitialAd interstitialAd) {
        listener.onRewardedAdClicked();
        // A click is followed by a left-application event.
        listener.onRewardedAdLeftApplication();
    }

    @Override
    public void onDismiss(@Nullable InterstitialAd interstitialAd) {
        listener.onRewardedAdDismissed();
    }

    @Override
    public void onDisplay(@Nullable InterstitialAd interstitialAd) {
        listener.onRewardedAdShown();
    }

    @Override
    public void onLoad(@Nullable InterstitialAd interstitialAd) {
        loaded = true;
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onNoAd(@Nullable String reason, @Nullable InterstitialAd interstitialAd) {
        // reason may be null; the fixed no-fill text and the SDK's reason both go to the mapper.
        listener.onRewardedAdFailedToLoad(errorMapper.createAdRequestError("No fill", reason));
    }

    @Override
    public void onVideoCompleted(@Nullable InterstitialAd interstitialAd) {
        // Finishing the video grants the reward, with no reward value.
        listener.onRewarded(null);
    }
    //endregion

}
