package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.base.model.MediationNetwork;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

/**
 * What every caller of a mediation pipeline hands in: the request's settings and tracker, and the
 * events that reach it from the network whose ad is in use.
 */
public interface AdController {

    @NonNull
    Context getContext();

    @NonNull
    AdConfiguration getAdConfiguration();

    @NonNull
    LoadingPhaseTracker getLoadingPhaseTracker();

    void setAdInfo(@Nullable MediatedAdapterInfo adInfo);

    void onAdLoaded();

    /**
     * Called once, with the last network's error, when no network of the waterfall is left.
     */
    void onAdFailedToLoad(@NonNull AdLoadError error);

    void onAdClicked();

    void onLeftApplication();

    /**
     * @param network the network whose ad made the impression
     */
    void onImpression(@Nullable MediationNetwork network);
}
