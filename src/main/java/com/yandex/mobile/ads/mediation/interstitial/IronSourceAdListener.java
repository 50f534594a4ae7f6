/*
 * Per-instance ironSource listener that filters shared SDK callbacks by instance id and passes on
 * only its own to the mediation listener. Each callback compares its id with the one given at
 * construction and drops events that belong to other instances.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.IronSourceLoadListener;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

public class IronSourceAdListener implements IronSourceLoadListener, IronSourceAdEventListener {
    
    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;
    
    @NonNull
    private final String instanceId;
    
    IronSourceAdListener(
            @NonNull final String instanceId,
            @NonNull final MediatedInterstitialAdapterListener adapterListener
    ) {
        this.instanceId = instanceId;
        this.adapterListener = adapterListener;
    }
    
    @Override
    public void onAdLoaded(@NonNull final String instanceId) {
        // equals is called on the stored id, which is non-null, so a null argument simply fails to
        // match.
        if (this.instanceId.equals(instanceId)) {
            adapterListener.onInterstitialLoaded();
        }
    }
    
    @Override
    public void onAdFailedToLoad(@NonNull final String instanceId, @NonNull final AdRequestError error) {
        if (this.instanceId.equals(instanceId)) {
            adapterListener.onInterstitialFailedToLoad(error);
        }
    }
    
    public void onAdClicked(@NonNull final String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            // A click gives two reports, clicked and then left application.
            adapterListener.onInterstitialClicked();
            adapterListener.onInterstitialLeftApplication();
        }
    }
    
    public void onAdDismissed(@NonNull final String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            adapterListener.onInterstitialDismissed();
        }
    }
    
    public void onAdShown(@NonNull final String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            adapterListener.onInterstitialShown();
        }
    }
}
