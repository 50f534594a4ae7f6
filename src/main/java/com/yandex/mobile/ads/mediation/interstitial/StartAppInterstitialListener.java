/*
 * Implements both the StartApp load-event and display-event interfaces in one object, so a single
 * instance can serve loading and showing, forwarding each event to the mediation adapter listener.
 * It holds no state of its own. Load failures become errors that the factory derives from the
 * failed Ad object. adNotDisplayed is dropped, so a display that never happens produces no
 * callback.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;

class StartAppInterstitialListener implements AdDisplayListener, AdEventListener {

    @NonNull
    private final AdRequestErrorFactory errorFactory;
    @NonNull
    private final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;

    StartAppInterstitialListener(@NonNull AdRequestErrorFactory errorFactory,
                                 @NonNull MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener) {
        this.errorFactory = errorFactory;
        this.listener = listener;
    }

    @Override
    public void onFailedToReceiveAd(@Nullable Ad ad) {
        // The Ad may be null; the factory receives it together with the fixed "Failed to load ad"
        // description.
        listener.onInterstitialFailedToLoad(errorFactory.createAdError(ad, "Failed to load ad"));
    }

    @Override
    public void onReceiveAd(@Nullable Ad ad) {
        listener.onInterstitialLoaded();
    }

    @Override
    public void adClicked(@Nullable Ad ad) {
        // As with other networks, a click is reported as a click followed by leaving the
        // application.
        listener.onInterstitialClicked();
        listener.onInterstitialLeftApplication();
    }

    @Override
    public void adHidden(@Nullable Ad ad) {
        listener.onInterstitialDismissed();
    }

    @Override
    public void adDisplayed(@Nullable Ad ad) {
        listener.onInterstitialShown();
    }

    @Override
    public void adNotDisplayed(@Nullable Ad ad) {
        // Ignored
    }

}
