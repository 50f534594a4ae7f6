/*
 * Loads one ironSource demand-only interstitial instance. loadInterstitial reads the app key and
 * instance id from InitializationParams. It hands the Activity, key, id, a new
 * IronSourceAdListener and the params to the manager from IronSourceManager.getInstance().
 * Readiness is asked of the IronSource SDK by instance id, and showing goes through the manager
 * with the same listener. onInvalidate removes that listener from the manager's load listeners.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.yandex.mobile.ads.mediation.base.InitializationParams;
import com.yandex.mobile.ads.mediation.base.IronSourceAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.IronSourceErrorFactory;
import com.yandex.mobile.ads.mediation.base.IronSourceIdentifiers;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Interstitial adapter for the ironSource SDK in demand-only mode. It needs an Activity, and loads
 * and shows one instance through the shared IronSourceManager.
 */
public class IronSourceInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final IronSourceManager ironSourceManager;
    @NonNull
    private final IronSourceErrorFactory errorFactory;
    @NonNull
    private final IronSourceAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private String instanceId;
    @Nullable
    private IronSourceAdListener adListener;

    IronSourceInterstitialAdapter() {
        ironSourceManager = IronSourceManager.getInstance();
        errorFactory = new IronSourceErrorFactory();
        adapterInfoProvider = new IronSourceAdapterInfoProvider();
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
        InitializationParams params = new InitializationParams(localExtras, serverExtras);
        IronSourceIdentifiers credentials = params.getCredentials();
        // A non-Activity context and missing credentials give the same invalid-parameters error
        // with code 2. Either case leaves instanceId and adListener as they were.
        if (context instanceof Activity && credentials != null) {
            // Both are stored before loadAd, so onInvalidate can remove this listener whatever the
            // load's outcome.
            instanceId = credentials.getInstanceId();
            adListener = new IronSourceAdListener(instanceId, listener);
            ironSourceManager.loadAd((Activity) context, credentials.getAppKey(), instanceId, adListener, params);
        } else {
            listener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError());
        }
    }

    @Override
    public boolean isLoaded() {
        // Readiness is the SDK's state for the instance id, checked through a static call, not
        // something this adapter records.
        return instanceId != null && IronSource.isISDemandOnlyInterstitialReady(instanceId);
    }

    @Override
    public void showInterstitial() {
        // Showing needs the listener from a load and a ready instance. Otherwise nothing happens.
        if (adListener != null && isLoaded()) {
            ironSourceManager.showAd(instanceId, adListener);
        }
    }

    @Override
    void onInvalidate() {
        // This is also called when no load happened, so both arguments may be null here.
        ironSourceManager.removeLoadListener(instanceId, adListener);
        instanceId = null;
        adListener = null;
    }
}
