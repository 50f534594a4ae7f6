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
 * Wires the interstitial mediation chain: factory, provider, holder, loader and listener, all
 * built per response.
 */
public class InterstitialController implements MediationAdController {
    
    @NonNull
    private final InterstitialAdapterHolder adapterHolder;
    
    @NonNull
    private final MediatedAdapterLoader<MediatedInterstitialAdapter, MediatedInterstitialAdapterListener> adapterLoader;
    
    @NonNull
    private final MediatedInterstitialAdapterListener adapterListener;

    public InterstitialController(
            @NonNull final AdLoaderController loaderCreator,
            @NonNull final AdResponse adResponse,
            @NonNull final MediationData mediationData
    ) {

        // Both data providers share the loader's configuration, so request data and report data
        // describe the same ad.
        final AdConfiguration adConfiguration = loaderCreator.getAdConfiguration();
        final MediatedRequestParamsProvider adRequestData = new MediatedRequestParamsProvider(adConfiguration);
        final MediatedServerExtrasProvider adReportDataProvider = new MediatedServerExtrasProvider(adConfiguration, adResponse);
        final MediatedAdapterFactory<MediatedInterstitialAdapter> adapterLoaderFactory = new MediatedAdapterFactory<>(mediationData.getMediationNetworks(), adRequestData, adReportDataProvider);
        final AdapterProvider adapterProvider = new AdapterProvider(adapterLoaderFactory);
        final MediationReportDataProvider appOpenKeyValueGenerator = new MediationReportDataProvider(loaderCreator, mediationData);
        // The holder must exist before the loader, which takes it as its handler.
        adapterHolder = new InterstitialAdapterHolder();
        final LoadingPhaseTracker adLoadingPhasesManager = loaderCreator.getLoadingPhaseTracker();
        adapterLoader = new MediatedAdapterLoader<>(adConfiguration, adLoadingPhasesManager, adapterHolder, adReportDataProvider, adapterProvider, appOpenKeyValueGenerator);
        // The listener needs the loader, so it is created last.
        adapterListener = new InterstitialAdapterListener(loaderCreator, adapterLoader);
    }
    
    @Override
    public void invalidate(@NonNull final Context context) {
        adapterLoader.invalidate(context);
    }
    
    @Override
    public boolean isLoaded() {
        // Loaded state is read from the held adapter, not from the loader.
        return adapterHolder.isAdLoaded();
    }
    
    @Override
    public void loadAd(@NonNull final Context context, @NonNull final AdResponse<String> adResponse) {
        // The loader picks and loads an adapter; its results go to adapterListener.
        adapterLoader.loadAdapter(context, adapterListener);
    }
    
    @Override
    public void show() {
        // Null before any adapter has been loaded, in which case show does nothing.
        final MediatedInterstitialAdapter adapter = adapterHolder.getAdapter();
        if (adapter != null) {
            adapter.showInterstitial();
        }
    }
}
