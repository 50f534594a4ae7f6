/*
 * Process-wide coordinator for ironSource demand-only interstitials, created lazily as a singleton
 * so every adapter shares the SDK's one global listener. loadAd applies consent, installs that
 * listener, initializes the SDK and registers the caller's load listener before requesting the ad.
 * showAd sets the event listener and shows the ad, and removeLoadListener removes the registration
 * and clears the event listener.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.yandex.mobile.ads.mediation.base.ConsentConfigurer;
import com.yandex.mobile.ads.mediation.base.InitializationParams;
import com.yandex.mobile.ads.mediation.base.IronSourceInitializer;
import com.yandex.mobile.ads.mediation.base.IronSourceLoadListener;

final class IronSourceManager {

    @NonNull
    private static final Object lock = new Object();

    /**
     * volatile is needed for the double-checked locking in getInstance: a thread that sees a
     * non-null reference also sees a fully constructed manager.
     */
    @Nullable
    private static volatile IronSourceManager instance;

    @NonNull
    private final IronSourceDemandOnlyListener listener;

    @NonNull
    private final IronSourceInitializer sdkHelper;

    @NonNull
    private final ConsentConfigurer consentConfigurer;

    @NonNull
    static IronSourceManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the first check from creating two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new IronSourceManager();
                }
            }
        }
        return instance;
    }

    private IronSourceManager() {
        this.sdkHelper = IronSourceInitializer.getInstance();
        this.consentConfigurer = new ConsentConfigurer();
        this.listener = new IronSourceDemandOnlyListener();
    }

    void removeLoadListener(@Nullable final String instanceId, @Nullable final IronSourceLoadListener listener) {
        if (instanceId != null && listener != null) {
            this.listener.removeLoadListener(instanceId, listener);
        }
        // The event listener is cleared even when the id or listener is null, so each call
        // detaches show-time events.
        this.listener.setEventListener(null);
    }

    void loadAd(
            @NonNull final Activity context,
            @NonNull final String appKey,
            @NonNull final String instanceId,
            @NonNull final IronSourceLoadListener listener,
            @NonNull final InitializationParams initParams
    ) {
        consentConfigurer.applyConsent(initParams);
        IronSource.setISDemandOnlyInterstitialListener(this.listener);
        sdkHelper.initialize(context, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        // The load listener is registered before loadISDemandOnlyInterstitial, so a callback from
        // that request can already be routed to it.
        this.listener.addLoadListener(instanceId, listener);
        IronSource.loadISDemandOnlyInterstitial(instanceId);
    }

    void showAd(@NonNull final String instanceId, @NonNull final IronSourceAdListener adListener) {
        // Only one event listener is active at a time; showing another instance replaces the
        // previous one.
        listener.setEventListener(adListener);
        IronSource.showISDemandOnlyInterstitial(instanceId);
    }
}
