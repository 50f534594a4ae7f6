/*
 * Relays Facebook AdView events to the mediated banner listener. On load it reports the AdView
 * passed at construction, and it maps Facebook errors through FacebookErrorMapper.
 */
package com.yandex.mobile.ads.mediation.banner;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;

class FacebookBannerListener implements AdListener {

    @NonNull
    private final AdView adView;
    @NonNull
    private final FacebookErrorMapper errorMapper;
    @NonNull
    private final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    FacebookBannerListener(@NonNull AdView adView,
                           @NonNull FacebookErrorMapper errorMapper,
                           @NonNull MediatedBannerAdapter.MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.errorMapper = errorMapper;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click is reported as both a click and leaving the application, in that order.
        listener.onAdClicked();
        listener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdFailedToLoad(errorMapper.mapError(adError));
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Facebook's impression-logging callback is the impression signal forwarded to the
        // listener.
        listener.onAdImpression();
    }
}
