/*
 * Forwards Facebook Audience Network interstitial callbacks to the mediation listener, one
 * listener event per SDK callback except clicks, which produce two. The Ad argument of each
 * callback is ignored, and errors are translated by a FacebookErrorMapper created for each
 * listener.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

class FacebookAdListener implements InterstitialAdListener {
    
    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;
    
    @NonNull
    private final FacebookErrorMapper errorMapper;
    
    FacebookAdListener(@NonNull final MediatedInterstitialAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        this.errorMapper = new FacebookErrorMapper();
    }
    
    @Override
    public void onAdClicked(final Ad ad) {
        // A click is reported as a click followed by leaving the application, the same pair the
        // AppLovin and ironSource listeners send.
        adapterListener.onInterstitialClicked();
        adapterListener.onInterstitialLeftApplication();
    }
    
    @Override
    public void onAdLoaded(final Ad ad) {
        adapterListener.onInterstitialLoaded();
    }
    
    @Override
    public void onError(final Ad ad, final AdError adError) {
        // Every SDK error that arrives here is reported as a load failure after mapping.
        adapterListener.onInterstitialFailedToLoad(errorMapper.mapError(adError));
    }
    
    @Override
    public void onInterstitialDismissed(final Ad ad) {
        adapterListener.onInterstitialDismissed();
    }
    
    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        adapterListener.onInterstitialShown();
    }
    
    @Override
    public void onLoggingImpression(final Ad ad) {
        adapterListener.onAdImpression();
    }
}
