/*
 * Loads and shows a Unity Ads interstitial through a shared UnityAdsManager. A valid load stores
 * the listener, activity and placement id. It then asks the manager to initialize with the game id
 * and, right after, to load the placement with this adapter as the load callback. onAdLoaded and
 * onAdFailedToLoad forward to the stored listener, and readiness is asked of the manager by
 * placement id. onInvalidate removes the load callback and drops the listener and activity, after
 * which the load callbacks do nothing.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.UnityAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory;
import com.yandex.mobile.ads.mediation.base.UnityAdsIds;
import com.yandex.mobile.ads.mediation.base.UnityAdsLoadCallback;
import com.yandex.mobile.ads.mediation.base.UnityAdsManager;
import com.yandex.mobile.ads.mediation.base.UnityAdsRequestParams;
import com.yandex.mobile.ads.mediation.base.UnityAdsShowListenerWrapper;

import java.util.Map;

/**
 * Interstitial adapter for the Unity Ads SDK. It needs an Activity, and is itself the load
 * callback, so the pipeline's hold on it keeps the weakly held callback alive while it loads.
 */
public class UnityInterstitialAdapter extends MediatedInterstitialAdapter
        implements UnityAdsLoadCallback, IUnityAdsInitializationListener {

    @NonNull
    private final UnityAdsErrorFactory errorFactory;
    @NonNull
    private final UnityAdapterInfoProvider adapterInfoProvider;
    /**
     * Obtained through UnityAdsManager.getInstance rather than created per adapter.
     */
    @NonNull
    private final UnityAdsManager unityAdsManager;
    /**
     * Null until a valid load and again after invalidation; the load callbacks check it before
     * forwarding.
     */
    @Nullable
    private MediatedInterstitialAdapterListener listener;
    @Nullable
    private Activity activity;
    /**
     * Not cleared by onInvalidate, unlike the listener and activity.
     */
    @Nullable
    private String placementId;

    UnityInterstitialAdapter() {
        errorFactory = new UnityAdsErrorFactory();
        adapterInfoProvider = new UnityAdapterInfoProvider();
        unityAdsManager = UnityAdsManager.getInstance(errorFactory);
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public void loadInterstitial(@NonNull Context context,
                                 @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, Object> localExtras,
                                 @NonNull Map<String, String> serverExtras) {
        UnityAdsRequestParams params = new UnityAdsRequestParams(localExtras, serverExtras);
        UnityAdsIds ids = params.getIdentifiers();
        // All three conditions must hold; a non-Activity context, an empty game id or an empty
        // placement id each fail with the same invalid-parameters error.
        if (context instanceof Activity && !TextUtils.isEmpty(ids.getGameId()) && !TextUtils.isEmpty(ids.getPlacementId())) {
            this.listener = listener;
            activity = (Activity) context;
            placementId = ids.getPlacementId();
            // This adapter serves both as the initialization listener here and as the load
            // callback on the next line.
            unityAdsManager.initialize(activity, ids.getGameId(), this);
            unityAdsManager.loadAd(activity, placementId, params, this);
        } else {
            listener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError());
        }
    }

    @Override
    public void onAdLoaded() {
        // The null check drops a result that arrives after onInvalidate has cleared the listener.
        if (listener != null) {
            listener.onInterstitialLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError error) {
        // Errors already come in the pipeline's own type, so they are passed on unchanged.
        if (listener != null) {
            listener.onInterstitialFailedToLoad(error);
        }
    }

    /**
     * Loads don't wait for initialization, so neither outcome is acted on here: a failed start
     * fails the loads through the load listener.
     */
    @Override
    public void onInitializationComplete() {
    }

    @Override
    public void onInitializationFailed(@NonNull UnityAds.UnityAdsInitializationError error, @NonNull String message) {
    }

    @Override
    public boolean isLoaded() {
        return placementId != null && unityAdsManager.isReady(placementId);
    }

    @Override
    public void showInterstitial() {
        if (activity != null && listener != null && isLoaded()) {
            // A new show wrapper is made for each show, pairing the placement id with a show
            // listener built on the pipeline listener.
            new UnityAdsShowListenerWrapper(placementId, new UnityInterstitialShowListener(listener)).show(activity);
        }
    }

    @Override
    void onInvalidate() {
        // Unregisters this adapter from the manager as the placement's load callback before the
        // listener is dropped.
        unityAdsManager.removeLoadCallback(placementId, this);
        listener = null;
        activity = null;
    }
}
