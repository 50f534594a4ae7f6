/*
 * Single ironSource demand-only interstitial listener that splits SDK callbacks into two routes.
 * Load results, ready or failed, go to the registry of load listeners by instance id, so several
 * loads can be pending at once. Show-time events, opened, clicked and closed, go through the
 * dispatcher to whichever single event listener is currently set.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.yandex.mobile.ads.mediation.base.IronSourceListenerRegistry;
import com.yandex.mobile.ads.mediation.base.IronSourceLoadListener;

public class IronSourceDemandOnlyListener implements ISDemandOnlyInterstitialListener {
    
    @NonNull
    private final IronSourceEventDispatcher dispatcher;
    
    @NonNull
    private final IronSourceListenerRegistry loadCallbacks;
    
    IronSourceDemandOnlyListener() {
        loadCallbacks = new IronSourceListenerRegistry();
        dispatcher = new IronSourceEventDispatcher();
    }
    
    /**
     * IronSourceManager.loadAd registers the listener before it requests the ad, so a quick ready
     * or failure callback can find it.
     */
    void addLoadListener(@NonNull final String instanceId, @NonNull final IronSourceLoadListener listener) {
        loadCallbacks.addListener(instanceId, listener);
    }
    
    void removeLoadListener(@NonNull final String instanceId, @NonNull final IronSourceLoadListener listener) {
        loadCallbacks.removeListener(instanceId, listener);
    }
    
    /**
     * Passing null detaches the current event listener, after which the dispatcher drops opened,
     * clicked and closed callbacks.
     */
    void setEventListener(@Nullable final IronSourceAdEventListener eventListener) {
        dispatcher.setEventListener(eventListener);
    }
    
    @Override
    public void onInterstitialAdClicked(@NonNull final String instanceId) {
        dispatcher.dispatchAdClicked(instanceId);
    }
    
    @Override
    public void onInterstitialAdClosed(@NonNull final String instanceId) {
        dispatcher.dispatchAdClosed(instanceId);
    }
    
    @Override
    public void onInterstitialAdLoadFailed(@NonNull final String instanceId, @Nullable final IronSourceError ironSourceError) {
        loadCallbacks.notifyLoadFailed(instanceId, ironSourceError);
    }
    
    @Override
    public void onInterstitialAdOpened(@NonNull final String instanceId) {
        dispatcher.dispatchAdOpened(instanceId);
    }
    
    @Override
    public void onInterstitialAdReady(@NonNull final String instanceId) {
        // Load success is routed by instance id through the registry, never through the event
        // dispatcher.
        loadCallbacks.notifyLoaded(instanceId);
    }
    
    @Override
    public void onInterstitialAdShowFailed(@NonNull final String instanceId, @NonNull final IronSourceError ironSourceError) {
    }
}
