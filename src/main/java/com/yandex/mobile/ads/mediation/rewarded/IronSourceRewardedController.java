/*
 * Process-wide singleton that drives IronSource demand-only rewarded video for every adapter
 * instance. loadAd applies consent, initializes the SDK for the rewarded unit and registers the
 * caller's load listener under its instance id. It then installs the one shared
 * IronSourceRewardedListener as the SDK listener and requests the ad. showAd points that shared
 * listener at the instance listener that should get show events, then asks the SDK to show.
 * clearListener undoes both registrations.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.yandex.mobile.ads.mediation.base.ConsentConfigurer;
import com.yandex.mobile.ads.mediation.base.InitializationParams;
import com.yandex.mobile.ads.mediation.base.IronSourceLoadListener;
import com.yandex.mobile.ads.mediation.base.IronSourceInitializer;

final class IronSourceRewardedController {

    /**
     * Guards creation of the singleton in getInstance.
     */
    private static final Object lock = new Object();

    @Nullable private static volatile IronSourceRewardedController instance;
    @NonNull private final IronSourceInitializer baseManager = IronSourceInitializer.getInstance();
    @NonNull private final ConsentConfigurer consentConfigurer = new ConsentConfigurer();

    @NonNull private final IronSourceRewardedListener listenerAdapter = new IronSourceRewardedListener();

    private IronSourceRewardedController() {
    }

    @NonNull
    static IronSourceRewardedController getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // volatile field lets the inner check see a fully built object.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new IronSourceRewardedController();
                }
            }
        }
        return instance;
    }

    void clearListener(@Nullable String instanceId, @Nullable IronSourceLoadListener listener) {
        if (instanceId != null && listener != null) {
            listenerAdapter.removeListener(instanceId, listener);
        }
        // The show listener is cleared even when nothing was removed from the registry.
        listenerAdapter.setListener(null);
    }

    void loadAd(
            @NonNull Activity activity,
            @NonNull String appKey,
            @NonNull String instanceId,
            @NonNull IronSourceLoadListener listener,
            @NonNull InitializationParams params
    ) {
        consentConfigurer.applyConsent(params);
        baseManager.initialize(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        listenerAdapter.addListener(instanceId, listener);
        // The same object is set on every load, so the SDK keeps a single listener for all
        // instances.
        IronSource.setISDemandOnlyRewardedVideoListener(listenerAdapter);
        IronSource.loadISDemandOnlyRewardedVideo(instanceId);
    }

    void showAd(@NonNull String instanceId, @NonNull IronSourceInstanceListener listener) {
        listenerAdapter.setListener(listener);
        IronSource.showISDemandOnlyRewardedVideo(instanceId);
    }

}
