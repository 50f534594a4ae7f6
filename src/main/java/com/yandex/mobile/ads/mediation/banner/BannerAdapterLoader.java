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

/**
 * Builds the mediation pipeline for one banner from its ad response and mediation data.
 */
public class BannerAdapterLoader implements AdContentController {

    @NonNull
    private final MediatedAdapterLoader<MediatedBannerAdapter,
            MediatedBannerAdapter.MediatedBannerAdapterListener> adLoader;
    @NonNull
    private final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    public BannerAdapterLoader(@NonNull BannerAdController adView,
                               @NonNull AdResponse<String> adResponse,
                               @NonNull MediationData mediationData) {
        AdConfiguration adConfiguration = adView.getAdConfiguration();
        BannerRequestParams requestParams = new BannerRequestParams(adConfiguration);
        // One extras provider is shared by the adapter factory and the controller.
        MediatedServerExtrasProvider responseParams = new MediatedServerExtrasProvider(adConfiguration, adResponse);
        MediatedAdapterFactory<MediatedBannerAdapter> adapterFactory =
                new MediatedAdapterFactory<>(mediationData.getMediationNetworks(), requestParams, responseParams);
        BannerAdapterFactory existingAdapterFactory = new BannerAdapterFactory(adapterFactory);
        MediationReportDataProvider mediationDataBuilder = new MediationReportDataProvider(adView, mediationData);
        LoadingPhaseTracker reporter = adView.getLoadingPhaseTracker();
        adLoader = new MediatedAdapterLoader<>(adConfiguration, reporter,
                new BannerAdapterInvoker(),
                responseParams, existingAdapterFactory, mediationDataBuilder);
        BannerContainer viewAdder = new BannerContainer(adView.getContainerView());
        // A single listener serves every load, so its first-load state carries over and later
        // loads are reported as reloads.
        listener = new BannerEventListener(adView, adLoader, viewAdder);
    }

    @Override
    public void invalidate(@NonNull Context context) {
        adLoader.invalidate(context);
    }

    @Override
    public void loadAd(@NonNull Context context, @NonNull AdResponse<String> adResponse) {
        // The response argument is not used here; the one given to the constructor already shaped
        // the extras.
        adLoader.loadAdapter(context, listener);
    }
}
