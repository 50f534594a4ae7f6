/*
 * Loads and shows a Chartboost interstitial keyed by a location string. loadInterstitial parses
 * identifiers from both extras, resolves the location and starts the SDK with the app id,
 * signature and consent on the application context. It then registers a
 * ChartboostInterstitialLoader, built with the listener, error factory and location, with the
 * shared ChartboostDelegateDispatcher. isLoaded and showInterstitial ask the SDK about the stored
 * location, and onInvalidate unregisters the loader and clears that location.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Chartboost;
import com.yandex.mobile.ads.mediation.base.ChartboostAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.ChartboostDelegateDispatcher;
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory;
import com.yandex.mobile.ads.mediation.base.ChartboostExtras;
import com.yandex.mobile.ads.mediation.base.ChartboostIdentifiers;
import com.yandex.mobile.ads.mediation.base.ChartboostLocationResolver;
import com.yandex.mobile.ads.mediation.base.ChartboostStarter;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Interstitial adapter for the Chartboost SDK. Its loader is registered with the delegate
 * dispatcher under the ad's location; the SDK caches and shows the ad by that location.
 */
public class ChartboostInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final ChartboostErrorFactory errorFactory;
    @NonNull
    private final ChartboostAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final ChartboostLocationResolver locationResolver;
    @NonNull
    private final ChartboostStarter starter;
    @Nullable
    private ChartboostInterstitialLoader interstitialLoader;
    @Nullable
    private String location;

    ChartboostInterstitialAdapter() {
        errorFactory = new ChartboostErrorFactory();
        adapterInfoProvider = new ChartboostAdapterInfoProvider();
        locationResolver = new ChartboostLocationResolver();
        starter = new ChartboostStarter();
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
        ChartboostExtras extras = new ChartboostExtras(localExtras, serverExtras);
        ChartboostIdentifiers identifiers = extras.getIdentifiers();
        // Missing identifiers end the load before the SDK is started, leaving location and
        // interstitialLoader as they were.
        if (identifiers == null) {
            listener.onInterstitialFailedToLoad(errorFactory.invalidParametersError("Invalid ad request parameters"));
            return;
        }
        location = locationResolver.resolveLocation(identifiers);
        starter.initialize(identifiers.getAppId(), identifiers.getAppSignature(), extras.getUserConsent(),
                context.getApplicationContext());
        // Kept before registering, so that an invalidation during the first cache unregisters it.
        interstitialLoader = new ChartboostInterstitialLoader(listener, errorFactory, location);
        // A false result from the dispatcher is reported as already loading for this location. The
        // loader stays stored, so onInvalidate still unregisters it.
        if (!ChartboostDelegateDispatcher.INSTANCE.registerInterstitialDelegate(location, interstitialLoader)) {
            listener.onInterstitialFailedToLoad(errorFactory.alreadyLoadingError(location));
        }
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the SDK's cache for the location, not from the loader. A null
        // location, before a load or after invalidation, counts as not loaded.
        return location != null && Chartboost.hasInterstitial(location);
    }

    @Override
    public void showInterstitial() {
        if (isLoaded()) {
            Chartboost.showInterstitial(location);
        }
    }

    @Override
    void onInvalidate() {
        // The loader is null after a first invalidation, so a second call does not unregister
        // again.
        if (interstitialLoader != null) {
            ChartboostDelegateDispatcher.INSTANCE.unregisterInterstitialDelegate(interstitialLoader);
            interstitialLoader = null;
        }
        // Clearing the location makes isLoaded false and showInterstitial do nothing, even if the
        // SDK still has an ad cached for it.
        location = null;
    }
}
