/*
 * Receives the AdMob interstitial load result and keeps the loaded ad so it can be shown later. A
 * successful load stores the ad and tells the listener, and a failure goes to the error handler.
 * show and isLoaded depend on onAdLoaded having run: before that, show does nothing and isLoaded
 * returns false.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    
    @NonNull
    private final AdmobErrorHandler errorHandler;
    
    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;
    
    /**
     * Null until onAdLoaded runs; nothing in this class clears it afterwards.
     */
    @Nullable
    private InterstitialAd loadedAd;
    
    AdmobInterstitialLoadCallback(
            @NonNull final AdmobErrorHandler errorHandler,
            @NonNull final MediatedInterstitialAdapterListener adapterListener
    ) {
        this.adapterListener = adapterListener;
        this.errorHandler = errorHandler;
    }
    
    public void show(@NonNull final Activity activity) {
        if (loadedAd != null) {
            // The full-screen callback is attached just before show, so the dismissal, impression
            // and shown events of this display reach the same listener that heard about the load.
            loadedAd.setFullScreenContentCallback(new AdmobFullScreenCallback(errorHandler, adapterListener));
            loadedAd.show(activity);
        }
    }
    
    @Override
    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        if (loadAdError != null) {
            errorHandler.failWithLoadError(loadAdError, adapterListener);
        } else {
            errorHandler.failWithMessage("Failed to load ad", adapterListener);
        }
    }
    
    @Override
    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
        // The ad is stored before the listener is notified, so a listener that reacts by calling
        // isLoaded or show already finds it.
        loadedAd = interstitialAd;
        adapterListener.onInterstitialLoaded();
    }
    
    public boolean isLoaded() {
        return loadedAd != null;
    }
}
