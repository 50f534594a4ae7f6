/*
 * Controller for a mediated rewarded ad. The constructor assembles the pipeline from the load
 * controller's ad configuration, the ad response and the mediation data, and the public methods
 * delegate to it. A MediatedAdapterFactory builds adapters for the mediation networks and is
 * wrapped by RewardedAdapterProvider. A MediatedAdapterLoader drives loading and stores the chosen
 * adapter in the shared adapter holder. Showing and load status read that holder, so nothing can
 * be shown until an adapter has been placed there.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.AdConfiguration;
import com.yandex.mobile.ads.impl.LoadingPhaseTracker;
import com.yandex.mobile.ads.impl.MediatedAdController;
import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedAdapterLoader;
import com.yandex.mobile.ads.impl.MediationReportDataProvider;
import com.yandex.mobile.ads.impl.MediatedServerExtrasProvider;
import com.yandex.mobile.ads.impl.MediatedRequestParamsProvider;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadController;

public class RewardedAdapterLoader implements MediatedAdController {

    @NonNull
    private final MediatedAdapterLoader<MediatedRewardedAdapter, MediatedRewardedAdapterListener> adapterLoader;
    /**
     * The same instance is given to the adapter loader and read by showAd and isAdLoaded; this
     * sharing is how loading and showing meet.
     */
    @NonNull
    private final MediatedRewardedAdapterHolder adapterHolder;
    @NonNull
    private final MediatedRewardedAdapterListener listener;

    public RewardedAdapterLoader(@NonNull final RewardedAdLoadController requestDataHolder,
            @NonNull final AdResponse<String> adResponse,
            @NonNull final MediationData mediationData) {
        AdConfiguration adConfiguration = requestDataHolder.getAdConfiguration();
        final MediatedRequestParamsProvider requestParamsProvider = new MediatedRequestParamsProvider(adConfiguration);
        // The same server extras provider goes to both the adapter factory and the loader.
        final MediatedServerExtrasProvider serverExtrasProvider = new MediatedServerExtrasProvider(adConfiguration, adResponse);
        final MediatedAdapterFactory<MediatedRewardedAdapter> adapterFactory =
                new MediatedAdapterFactory<>(mediationData.getMediationNetworks(), requestParamsProvider, serverExtrasProvider);
        final RewardedAdapterProvider adapterProvider = new RewardedAdapterProvider(adapterFactory);
        final MediationReportDataProvider reportDataProvider =
                new MediationReportDataProvider(requestDataHolder, mediationData);
        adapterHolder = new MediatedRewardedAdapterHolder();
        LoadingPhaseTracker loadingPhaseTracker = requestDataHolder.getLoadingPhaseTracker();
        adapterLoader = new MediatedAdapterLoader<>(adConfiguration, loadingPhaseTracker, adapterHolder, serverExtrasProvider,
                adapterProvider, reportDataProvider);
        // Built after the adapter loader because it takes that loader as an argument.
        listener = new RewardedAdapterEventListener(requestDataHolder, adapterLoader);
    }

    @Override
    public void loadAd(@NonNull final Context context, @NonNull final AdResponse<String> adResponse) {
        // The adResponse argument is not used here; the one passed to the constructor already fed
        // the server extras provider.
        adapterLoader.loadAdapter(context, listener);
    }

    @Override
    public void invalidate(@NonNull final Context context) {
        adapterLoader.invalidate(context);
    }

    @Override
    public void showAd() {
        final MediatedRewardedAdapter mediatedAdapter = adapterHolder.getAdapter();
        // When no adapter is held, the call does nothing and reports nothing.
        if (mediatedAdapter != null) {
            mediatedAdapter.showRewardedAd();
        }
    }

    @Override
    public boolean isAdLoaded() {
        return adapterHolder.isAdapterLoaded();
    }

}
