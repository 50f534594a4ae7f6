/*
 * Relays AdMob full-screen lifecycle events for a displayed interstitial to the mediation
 * listener. Dismissal, impression and shown map one-to-one, and a show failure goes through the
 * error handler. It keeps no state beyond the two collaborators passed in.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

class AdmobFullScreenCallback extends FullScreenContentCallback {
    
    @NonNull
    private final AdmobErrorHandler errorHandler;
    
    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;
    
    AdmobFullScreenCallback(
            @NonNull final AdmobErrorHandler errorHandler,
            @NonNull final MediatedInterstitialAdapterListener adapterListener
    ) {
        this.adapterListener = adapterListener;
        this.errorHandler = errorHandler;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        adapterListener.onInterstitialDismissed();
    }
    
    /**
     * A non-null AdError is mapped by its code; when the SDK passes null, a fixed message is
     * reported instead, so the listener hears of the failure either way. Both branches report
     * through onInterstitialFailedToLoad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@Nullable final AdError adError) {
        if (adError != null) {
            errorHandler.failWithAdError(adError, adapterListener);
        } else {
            errorHandler.failWithMessage("Failed to load ad", adapterListener);
        }
    }
    
    @Override
    public void onAdImpression() {
        adapterListener.onAdImpression();
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        adapterListener.onInterstitialShown();
    }
}
