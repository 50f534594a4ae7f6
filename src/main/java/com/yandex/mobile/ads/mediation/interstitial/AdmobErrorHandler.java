/*
 * Turns AdMob failures into load-failure reports on the mediation listener. A plain message
 * becomes an error built from that text, while a LoadAdError or AdError is reduced to its numeric
 * code and mapped by the shared converter. Every path ends in onInterstitialFailedToLoad.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.mediation.base.AdmobErrorConverter;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

class AdmobErrorHandler {
    
    /**
     * One converter per handler, reused for every failure reported through it.
     */
    @NonNull
    private final AdmobErrorConverter errorMapper = new AdmobErrorConverter();
    
    void failWithMessage(@NonNull final String message, @NonNull final MediatedInterstitialAdapterListener adapterListener) {
        adapterListener.onInterstitialFailedToLoad(this.errorMapper.createError(message));
    }

    /**
     * Only the code is read from the AdMob error; its message text is not passed on.
     */
    void failWithLoadError(@NonNull final LoadAdError admobError, @NonNull final MediatedInterstitialAdapterListener adapterListener) {
        adapterListener.onInterstitialFailedToLoad(this.errorMapper.convertErrorCode(admobError.getCode()));
    }

    void failWithAdError(@NonNull final AdError admobError, @NonNull final MediatedInterstitialAdapterListener adapterListener) {
        adapterListener.onInterstitialFailedToLoad(this.errorMapper.convertErrorCode(admobError.getCode()));
    }
}
