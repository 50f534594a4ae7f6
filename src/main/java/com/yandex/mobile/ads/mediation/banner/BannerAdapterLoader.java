/*
 * Wires up the objects a mediated banner load needs and exposes them as an AdContentController.
 * The constructor builds request parameters, server extras and an adapter factory from the
 * controller's configuration and the mediation data, then wraps them in a MediatedAdapterLoader.
 * It also creates the BannerEventListener that turns adapter events into controller and loader
 * calls. loadAd and invalidate then only forward to that loader.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.banner.BannerAdController;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.AdConfiguration;
import com.yandex.mobile.ads.impl.AdContentController;
import com.yandex.mobile.ads.impl.LoadingPhaseTracker;
import com.yandex.mobile.ads.impl.MediatedAdapterLoader;
import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedServerExtrasProvider;
import com.yandex.mobile.ads.impl.MediationReportDataProvider;

public class BannerAdapterLoader implements AdContentController {

    @NonNull
    private final MediatedAdapterLoader<MediatedBannerAdapter,
            MediatedBannerAdapter.MediatedBannerAdapterListener> adLoader;
    @NonNull
    private final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    public BannerAdapterLoader(@NonNull BannerAdController adController,
                               @NonNull AdResponse<String> adResponse,
                               @NonNull MediationData mediationData) {
        AdConfiguration adConfiguration = adController.getAdConfiguration();
        BannerRequestParams requestParams = new BannerRequestParams(adConfiguration);
        // The same server-extras provider is handed to both the adapter factory and the loader, so
        // both work from one provider built from this response.
        MediatedServerExtrasProvider serverExtrasProvider = new MediatedServerExtrasProvider(adConfiguration, adResponse);
        MediatedAdapterFactory<MediatedBannerAdapter> adapterFactory =
                new MediatedAdapterFactory<>(mediationData.getMediationNetworks(), requestParams, serverExtrasProvider);
        BannerAdapterFactory bannerAdapterFactory = new BannerAdapterFactory(adapterFactory);
        MediationReportDataProvider reportDataProvider = new MediationReportDataProvider(adController, mediationData);
        LoadingPhaseTracker loadingPhaseTracker = adController.getLoadingPhaseTracker();
        adLoader = new MediatedAdapterLoader<>(adConfiguration, loadingPhaseTracker,
                new BannerAdapterInvoker(),
                serverExtrasProvider, bannerAdapterFactory, reportDataProvider);
        // BannerContainer holds the container view weakly, so this loader does not keep the
        // controller's view alive.
        BannerContainer bannerContainer = new BannerContainer(adController.getContainerView());
        listener = new BannerEventListener(adController, adLoader, bannerContainer);
    }

    @Override
    public void invalidate(@NonNull Context context) {
        adLoader.invalidate(context);
    }

    @Override
    public void loadAd(@NonNull Context context, @NonNull AdResponse<String> adResponse) {
        // Each load reuses the single listener created in the constructor, so its first-load flag
        // carries across later loads.
        adLoader.loadAdapter(context, listener);
    }
}
