/*
 * Single shared entry point for the Unity Ads SDK. It starts the SDK at most once per sixty-second
 * window, writes consent metadata before loads, and sends every load through one shared listener
 * that fans results out to per-placement callbacks. initialize sets a flag and schedules a reset
 * task; the task clears the flag and fails any load still waiting, after which a later initialize
 * can start the SDK again. Readiness checks and callback removal are handed to the same listener.
 */
package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.MetaData;
import com.yandex.mobile.ads.common.AdRequestError;

public final class UnityAdsManager {

    private static final Object lock = new Object();

    /**
     * volatile makes sure the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile UnityAdsManager instance;

    @NonNull
    private final Handler handler;
    @NonNull
    private final UnityAdsLoadListener loadListener;
    @NonNull
    private final UnityAdsPrivacyConfigurator sdkHelper;
    @NonNull
    private final UnityAdsMediationConfigurator mediationHelper;
    @NonNull
    private final UnityAdsErrorFactory errorFactory;

    /**
     * Guarded by the static lock. The first initialize sets it, and InitResetTask clears it.
     */
    private boolean initialized;

    /**
     * Only the error factory from the first call is kept; later calls' error factories are ignored.
     */
    @NonNull
    public static UnityAdsManager getInstance(@NonNull UnityAdsErrorFactory errorFactory) {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from both constructing one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UnityAdsManager(errorFactory);
                }
            }
        }

        return instance;
    }

    private UnityAdsManager(@NonNull UnityAdsErrorFactory errorFactory) {
        this.errorFactory = errorFactory;
        // Handler() binds to the current thread's Looper, so the first getInstance call must run
        // on a thread that has one, and the reset task later runs on that thread.
        handler = new Handler();
        mediationHelper = new UnityAdsMediationConfigurator();
        sdkHelper = new UnityAdsPrivacyConfigurator();
        loadListener = new UnityAdsLoadListener(errorFactory);
    }

    public void loadAd(@NonNull Activity activity,
                       @NonNull String placementId,
                       @NonNull UnityAdsRequestParams loadParams,
                       @NonNull UnityAdsLoadCallback callback) {
        // On an unsupported device the callback fails at once with code 2 and nothing is
        // registered.
        if (UnityAds.isSupported()) {
            Boolean userConsent = loadParams.getUserConsent();
            if (userConsent != null) {
                MetaData gdprMetaData = new MetaData(activity);
                // Consent is written as SDK metadata before each load; when consent is absent, no
                // metadata is written.
                gdprMetaData.set("gdpr.consent", userConsent);
                gdprMetaData.commit();
            }
            // The callback is registered before UnityAds.load, so a result delivered right away
            // still finds it.
            loadListener.addCallback(placementId, callback);
            UnityAds.load(placementId, loadListener);
        } else {
            String errorDescription = "Unity ads is not supported on this device";
            callback.onAdFailedToLoad(new AdRequestError(2, errorDescription));
        }
    }

    public void initialize(@NonNull Activity activity,
                           @NonNull String gameId,
                           @NonNull IUnityAdsInitializationListener initListener) {
        synchronized (lock) {
            // Calls within the window after the first are ignored, even with a different game id,
            // and their initListener is never called.
            if (!initialized) {
                initialized = true;
                MediationMetaData mediationMetaData = new MediationMetaData(activity);
                mediationMetaData.setName("Yandex");
                mediationMetaData.setVersion("4.2.1.1");
                mediationMetaData.commit();
                UnityAds.initialize(activity, gameId, initListener);
                // After a minute the flag is reset and pending loads are failed
                handler.postDelayed(new InitResetTask(), 60000);
            }
        }
    }

    /**
     * Null arguments are ignored. Removal also clears the placement's ready state, as described in
     * UnityAdsLoadListener.removeCallback.
     */
    public void removeLoadCallback(@Nullable String placementId, @Nullable UnityAdsLoadCallback loadCallback) {
        if (placementId != null && loadCallback != null) {
            loadListener.removeCallback(placementId, loadCallback);
        }
    }

    public boolean isReady(@NonNull String placementId) {
        return loadListener.isPlacementReady(placementId);
    }

    class InitResetTask implements Runnable {
        @Override
        public void run() {
            // Runs on the handler's thread and fails, with code 4, every load pending at that
            // moment, whichever initialize call it followed.
            synchronized (lock) {
                initialized = false;
                loadListener.failPendingCallbacks();
            }
        }
    }

}
