/*
 * Relays Google Mobile Ads AdView events to the mediated banner listener, reporting the AdView
 * given at construction on load. Load errors become mediated errors through AdmobErrorConverter's
 * code conversion, and closing the ad is ignored.
 */
package com.yandex.mobile.ads.mediation.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.mediation.base.AdmobErrorConverter;

public class GoogleBannerListener extends AdListener {

    @NonNull
    private final AdView adView;
    @NonNull
    private final AdmobErrorConverter errorMapper;
    @NonNull
    private final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    GoogleBannerListener(@NonNull AdView adView,
                         @NonNull AdmobErrorConverter errorMapper,
                         @NonNull MediatedBannerAdapter.MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.listener = listener;
        this.errorMapper = errorMapper;
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
        // A null error is converted as code 0, so the listener still receives a failure.
        int errorCode = loadAdError != null ? loadAdError.getCode() : 0;
        listener.onAdFailedToLoad(errorMapper.convertErrorCode(errorCode));
    }

    @Override
    public void onAdImpression() {
        listener.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdOpened() {
        // Opening the ad is reported to the mediated listener as leaving the application.
        listener.onAdLeftApplication();
    }
}
