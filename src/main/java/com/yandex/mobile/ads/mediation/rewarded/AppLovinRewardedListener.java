/*
 * Single AppLovin listener for the load, reward, playback, display and click callbacks of a
 * rewarded ad. It forwards load, show, click and dismiss events to the mediation listener. The
 * reward is gated on two flags: the video was fully watched, and the server verified the reward.
 * It is delivered only when the ad is hidden, just before the dismissal, and carries no reward
 * details.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.yandex.mobile.ads.mediation.base.AppLovinErrorCodeConverter;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory;

import java.util.Map;

class AppLovinRewardedListener implements AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener,
        AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdLoadListener {

    @NonNull
    private final MediatedRewardedAdapterListener listener;
    @NonNull
    private final AppLovinAdapterErrorFactory errorFactory;
    @NonNull
    private final AppLovinErrorCodeConverter errorCodeMapper;

    /**
     * Overwritten at each playback end, so the fullyWatched value of the last playback decides.
     */
    private boolean videoCompleted;
    /**
     * Set to true on verification and never reset here; rejection, over-quota and validation
     * failure all leave it unchanged.
     */
    private boolean rewardVerified;

    AppLovinRewardedListener(@NonNull final AppLovinAdapterErrorFactory errorFactory,
                             @NonNull final MediatedRewardedAdapterListener listener) {
        this.errorFactory = errorFactory;
        this.listener = listener;
        this.errorCodeMapper = new AppLovinErrorCodeConverter();
    }

    @Override
    public void adReceived(@Nullable AppLovinAd ad) {
        // A null ad in the success callback is treated as a failed load with an invalid-ad error.
        if (ad != null) {
            listener.onRewardedAdLoaded();
        } else {
            listener.onRewardedAdFailedToLoad(errorFactory.createInvalidAdError());
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The converter maps the numeric AppLovin code to a mediation error.
        listener.onRewardedAdFailedToLoad(errorCodeMapper.convertErrorCode(errorCode));
    }

    @Override
    public void userRewardVerified(@Nullable AppLovinAd ad, @Nullable Map<String, String> response) {
        rewardVerified = true;
    }

    @Override
    public void userOverQuota(@Nullable AppLovinAd ad, @Nullable Map<String, String> response) {
        // Ignored
    }

    @Override
    public void userRewardRejected(@Nullable AppLovinAd ad, @Nullable Map<String, String> response) {
        // Ignored
    }

    @Override
    public void validationRequestFailed(@Nullable AppLovinAd ad, int errorCode) {
        // Ignored
    }

    @Override
    public void videoPlaybackBegan(@Nullable AppLovinAd ad) {
        // Ignored
    }

    @Override
    public void videoPlaybackEnded(@Nullable AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        videoCompleted = fullyWatched;
    }

    @Override
    public void adDisplayed(@Nullable AppLovinAd ad) {
        listener.onRewardedAdShown();
    }

    @Override
    public void adHidden(@Nullable AppLovinAd ad) {
        // Example: fully watched and verified gives onRewarded(null) followed by the dismissal;
        // fully watched but never verified gives only the dismissal.
        if (videoCompleted && rewardVerified) {
            listener.onRewarded(null);
        }
        listener.onRewardedAdDismissed();
    }

    @Override
    public void adClicked(@Nullable AppLovinAd ad) {
        listener.onRewardedAdClicked();
        listener.onRewardedAdLeftApplication();
    }

}
