/*
 * Loads Chartboost rewarded video by location. loadRewardedAd parses the ids, resolves the
 * location, initializes the SDK through ChartboostStarter and registers a
 * ChartboostRewardedListener with the shared ChartboostDelegateDispatcher. Load results reach the
 * host through that listener, not from this method. isLoaded and showRewardedAd ask the Chartboost
 * SDK about the saved location, and onInvalidate unregisters the listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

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
 * Rewarded adapter for the Chartboost SDK. Its listener is registered with the delegate
 * dispatcher under the ad's location; the SDK caches and shows the ad by that location.
 */
public class ChartboostRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final ChartboostErrorFactory errorFactory;
    @NonNull
    private final ChartboostAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final ChartboostLocationResolver locationResolver;
    @NonNull
    private final ChartboostStarter starter;
    @Nullable
    private ChartboostRewardedListener rewardedListener;
    @Nullable
    private String location;

    ChartboostRewardedAdapter() {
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
    void loadRewardedAd(@NonNull Context context,
                        @NonNull MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {
        ChartboostExtras extras = new ChartboostExtras(localExtras, serverExtras);
        ChartboostIdentifiers identifiers = extras.getIdentifiers();
        // Missing identifiers fail the load before the location is set or the SDK is initialized.
        if (identifiers == null) {
            listener.onRewardedAdFailedToLoad(errorFactory.invalidParametersError("Invalid ad request parameters"));
            return;
        }
        // The location is the key that isLoaded, showRewardedAd and the listener all use.
        location = locationResolver.resolveLocation(identifiers);
        // Initialization gets the application context, not the context passed to the load.
        starter.initialize(identifiers.getAppId(), identifiers.getAppSignature(), extras.getUserConsent(),
                context.getApplicationContext());
        // Kept before registering, so that an invalidation during the first cache unregisters it.
        rewardedListener = new ChartboostRewardedListener(listener, errorFactory, location);
        // A false result means the dispatcher did not accept the delegate for this location, and
        // the load fails with an already-loading error naming it. rewardedListener stays set, so
        // onInvalidate still asks the dispatcher to unregister it.
        if (!ChartboostDelegateDispatcher.INSTANCE.registerRewardedDelegate(location, rewardedListener)) {
            listener.onRewardedAdFailedToLoad(errorFactory.alreadyLoadingError(location));
        }
    }

    @Override
    boolean isLoaded() {
        // A null location, before a load or after onInvalidate, gives false without calling the
        // SDK.
        return location != null && Chartboost.hasRewardedVideo(location);
    }

    @Override
    void showRewardedAd() {
        if (isLoaded()) {
            Chartboost.showRewardedVideo(location);
        }
    }

    @Override
    void onInvalidate() {
        if (rewardedListener != null) {
            // Passes the listener object itself, not the location, to the dispatcher.
            ChartboostDelegateDispatcher.INSTANCE.unregisterRewardedDelegate(rewardedListener);
            rewardedListener = null;
        }
        location = null;
    }
}
