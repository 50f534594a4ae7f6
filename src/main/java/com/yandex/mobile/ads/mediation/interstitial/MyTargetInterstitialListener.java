/*
 * Translates myTarget interstitial SDK callbacks into calls on the mediation adapter listener. It
 * also records whether a load has succeeded, so the owning adapter can ask through isLoaded. Load
 * failures become ad request errors built by the error mapper from the fixed "No fill" description
 * plus the SDK's reason. Video completion is dropped.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.ads.InterstitialAd;
import com.yandex.mobile.ads.mediation.base.MyTargetErrorMapper;

class MyTargetInterstitialListener implements InterstitialAd.InterstitialAdListener {

    @NonNull
    private final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;
    @NonNull
    private final MyTargetErrorMapper errorFactory;

    /**
     * Set only by onLoad and never cleared here, so once true it stays true for this listener's
     * life; a later onNoAd does not reset it.
     */
    private boolean loaded;

    MyTargetInterstitialListener(@NonNull MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener,
                                 @NonNull MyTargetErrorMapper errorFactory) {
        this.listener = listener;
        this.errorFactory = errorFactory;
    }

    boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onLoad(@Nullable InterstitialAd ad) {
        loaded = true;
        listener.onInterstitialLoaded();
    }

    @Override
    public void onNoAd(@Nullable String reason, @Nullable InterstitialAd ad) {
        // The SDK reason may be null; it is passed as is next to the fixed description.
        listener.onInterstitialFailedToLoad(errorFactory.createAdRequestError("No fill", reason));
    }

    @Override
    public void onClick(@Nullable InterstitialAd ad) {
        // A click is reported as a click and then as leaving the application, in that order.
        listener.onInterstitialClicked();
        listener.onInterstitialLeftApplication();
    }

    @Override
    public void onDismiss(@Nullable InterstitialAd ad) {
        listener.onInterstitialDismissed();
    }

    @Override
    public void onVideoCompleted(@Nullable InterstitialAd ad) {
        // Ignored
    }

    @Override
    public void onDisplay(@Nullable InterstitialAd ad) {
        listener.onInterstitialShown();
    }

}
