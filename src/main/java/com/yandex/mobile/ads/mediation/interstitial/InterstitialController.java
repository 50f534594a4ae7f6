/*
 * Wires up and drives interstitial mediation for one ad response. The constructor builds a chain:
 * the adapter factory is fed the mediation networks, the provider hands adapters to the loader,
 * the holder keeps the active adapter, and the listener reports back to the ad loader controller.
 * After construction, loadAd starts the loader, isLoaded and show go through the holder, and
 * invalidate goes to the loader.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.AdConfiguration;
import com.yandex.mobile.ads.impl.AdLoaderController;
import com.yandex.mobile.ads.impl.LoadingPhaseTracker;
import com.yandex.mobile.ads.impl.MediatedServerExtrasProvider;
import com.yandex.mobile.ads.impl.MediatedRequestParamsProvider;
import com.yandex.mobile.ads.impl.MediationReportDataProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedAdapterLoader;
import com.yandex.mobile.ads.impl.MediationAdController;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

/**
 * Every collaborator is created in the constructor and fixed for the object's lifetime; the same
 * holder instance is given to the loader and read by isLoaded and show.
 */
public class InterstitialController implements MediationAdController {
    
    @NonNull
    private final InterstitialAdapterHolder adapterHolder;
    
    @NonNull
    private final MediatedAdapterLoader<MediatedInterstitialAdapter, MediatedInterstitialAdapterListener> adapterLoader;
    
    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;

    public InterstitialController(
            @NonNull final AdLoaderController adLoaderController,
            @NonNull final AdResponse adResponse,
            @NonNull final MediationData mediationData
    ) {

        // Both data providers share the loader's configuration, so request data and server extras
        // describe the same ad.
        final AdConfiguration adConfiguration = adLoaderController.getAdConfiguration();
        final MediatedRequestParamsProvider requestParamsProvider = new MediatedRequestParamsProvider(adConfiguration);
        final MediatedServerExtrasProvider serverExtrasProvider = new MediatedServerExtrasProvider(adConfiguration, adResponse);
        // The factory is built from the mediation networks in this response together with both
        // providers.
        final MediatedAdapterFactory<MediatedInterstitialAdapter> adapterFactory = new MediatedAdapterFactory<>(mediationData.getMediationNetworks(), requestParamsProvider, serverExtrasProvider);
        final AdapterProvider adapterProvider = new AdapterProvider(adapterFactory);
        final MediationReportDataProvider reportDataProvider = new MediationReportDataProvider(adLoaderController, mediationData);
        adapterHolder = new InterstitialAdapterHolder();
        final LoadingPhaseTracker loadingPhaseTracker = adLoaderController.getLoadingPhaseTracker();
        // The holder is passed to the loader as its MediatedAdapterHandler; the holder's
        // loadAdapter is what stores the adapter that isLoaded and show later read.
        adapterLoader = new MediatedAdapterLoader<>(adConfiguration, loadingPhaseTracker, adapterHolder, serverExtrasProvider, adapterProvider, reportDataProvider);
        // The listener needs the loader, so it has to be created after the loader exists.
        adapterListener = new InterstitialAdapterListener(adLoaderController, adapterLoader);
    }
    
    @Override
    public void invalidate(@NonNull final Context context) {
        adapterLoader.invalidate(context);
    }
    
    @Override
    public boolean isLoaded() {
        return adapterHolder.isAdLoaded();
    }
    
    @Override
    public void loadAd(@NonNull final Context context, @NonNull final AdResponse<String> adResponse) {
        adapterLoader.loadAdapter(context, adapterListener);
    }
    
    @Override
    public void show() {
        final MediatedInterstitialAdapter adapter = adapterHolder.getAdapter();
        // Until an adapter has been loaded there is nothing to show, and the call does nothing.
        if (adapter != null) {
            adapter.showInterstitial();
        }
    }
}
