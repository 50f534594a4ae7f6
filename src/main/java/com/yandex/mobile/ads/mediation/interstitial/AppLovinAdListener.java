/*
 * Gathers AppLovin's separate load, display, click and video callbacks into one object that
 * reports to the mediation listener. Each load outcome is first handed to an AppLovinLoadCallback,
 * so the owner learns the ad, or null on failure, and then the listener is told loaded or failed.
 * A click is reported as both a click and leaving the application, and display and hide map to
 * shown and dismissed. Video playback callbacks are accepted but report nothing.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.yandex.mobile.ads.mediation.base.AppLovinErrorCodeConverter;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

class AppLovinAdListener implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener
{
    /**
     * Lets the owning adapter learn which ad arrived; it receives null whenever loading did not
     * produce an ad.
     */
    interface AppLovinLoadCallback
    {
        void onAppLovinAdLoaded(@Nullable AppLovinAd ad);
    }

    @NonNull
    private final AppLovinErrorCodeConverter errorMapper;

    @NonNull
    private final AppLovinAdapterErrorFactory errorProvider;

    @NonNull
    private final AppLovinLoadCallback loadCallback;

    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;

    AppLovinAdListener(
            @NonNull final AppLovinAdapterErrorFactory errorProvider,
            @NonNull final MediatedInterstitialAdapterListener adapterListener,
            @NonNull final AppLovinLoadCallback loadCallback
    ) {
        this.errorProvider = errorProvider;
        this.adapterListener = adapterListener;
        this.loadCallback = loadCallback;
        this.errorMapper = new AppLovinErrorCodeConverter();
    }

    @Override
    public void adClicked(
            @Nullable final AppLovinAd ad) {
        // Each click gives two reports in this order: clicked, then left application.
        adapterListener.onInterstitialClicked();
        adapterListener.onInterstitialLeftApplication();
    }

    @Override
    public void adDisplayed(
            @Nullable final AppLovinAd ad) {
        adapterListener.onInterstitialShown();
    }

    @Override
    public void adHidden(
            @Nullable final AppLovinAd ad) {
        adapterListener.onInterstitialDismissed();
    }

    @Override
    public void adReceived(
            @Nullable final AppLovinAd ad) {
        // The owner is told before the listener, so it already holds the ad, or null, when the
        // listener reacts. A null ad counts as a failure and is reported with an invalid-ad error.
        loadCallback.onAppLovinAdLoaded(ad);
        if (ad != null) {
            adapterListener.onInterstitialLoaded();
        } else {
            adapterListener.onInterstitialFailedToLoad(errorProvider.createInvalidAdError());
        }
    }

    @Override
    public void failedToReceiveAd(
            final int errorCode) {
        // Reports null to the owner, the same value a null ad produces, and then translates the
        // AppLovin integer code for the listener.
        loadCallback.onAppLovinAdLoaded(null);
        adapterListener.onInterstitialFailedToLoad(errorMapper.convertErrorCode(errorCode));
    }

    @Override
    public void videoPlaybackBegan(
            @Nullable final AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackEnded(
            @Nullable final AppLovinAd ad,
            double percentViewed,
            boolean fullyWatched) {

    }
}
