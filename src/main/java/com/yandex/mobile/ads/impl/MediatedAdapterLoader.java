/*
 * loadAdapter opens the ADAPTER_LOADING phase, resets the provider and steps into loadNextAdapter.
 * Each later failure callback from the listener steps again, and a fill callback closes the phase.
 * The controller hears only the final outcome, through reportDataProvider. currentAdapter is the
 * one piece of state, and ImpressionDataProvider and MediatedAdInfoProvider read it through
 * getCurrentAdapter.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs the waterfall for one ad: each load starts at the first network and loads the adapter of
 * the next network until one loads, and tells the controller once, with the last error, when none
 * is left. Loading a new adapter invalidates the one before it.
 */
public class MediatedAdapterLoader<A extends MediatedAdapter, L> {

    /**
     * This is passed as lastError only on the first step of a load. It reaches the controller only
     * when the provider yields no adapter at all, as with an empty waterfall.
     */
    private static final AdLoadError NO_NETWORK_ERROR = new AdLoadError(4, "No ad networks to load from");

    @NonNull
    private final LoadingPhaseTracker phaseTracker;
    @NonNull
    private final MediatedAdapterHandler adapterHandler;
    @NonNull
    private final MediatedAdapterProvider<A> adapterProvider;
    @NonNull
    private final MediationReportDataProvider reportDataProvider;
    /**
     * The adapter whose load is in flight or whose ad is in use. It is null before a load, after
     * invalidation, and once the waterfall is exhausted.
     */
    @Nullable
    private MediatedAdapterWrapper<A> currentAdapter;

    public MediatedAdapterLoader(@NonNull AdConfiguration adConfiguration,
                                 @NonNull LoadingPhaseTracker phaseTracker,
                                 @NonNull MediatedAdapterHandler adapterHandler,
                                 @NonNull MediatedServerExtrasProvider serverExtrasProvider,
                                 @NonNull MediatedAdapterProvider<A> adapterProvider,
                                 @NonNull MediationReportDataProvider reportDataProvider) {
        this.phaseTracker = phaseTracker;
        this.adapterHandler = adapterHandler;
        this.adapterProvider = adapterProvider;
        this.reportDataProvider = reportDataProvider;
    }

    public void loadAdapter(@NonNull Context context, @NonNull L listener) {
        phaseTracker.startPhase(LoadingPhase.ADAPTER_LOADING);
        // Without the reset, a second load would continue from where the previous waterfall
        // stopped instead of starting at the first network.
        adapterProvider.reset();
        loadNextAdapter(context, listener, NO_NETWORK_ERROR);
    }

    /**
     * lastError is passed on only when no next adapter exists. Example with networks A and B: A
     * fails with X, so B is made and loaded. B then fails with Y, the provider returns null, and
     * the controller gets Y.
     */
    private void loadNextAdapter(@NonNull Context context, @NonNull L listener, @NonNull AdLoadError lastError) {
        // The previous adapter is invalidated before the next one is made, so the loader holds at
        // most one adapter at a time.
        invalidateCurrentAdapter();
        MediatedAdapterWrapper<A> adapter = adapterProvider.provideAdapter(context);
        currentAdapter = adapter;
        if (adapter != null) {
            adapterHandler.loadAdapter(context, adapter.getAdapter(), listener,
                    adapter.getLocalExtras(), adapter.getServerExtras());
        } else {
            // The phase is also finished here, so the tracked phase ends whether the waterfall
            // fills or runs out.
            phaseTracker.finishPhase(LoadingPhase.ADAPTER_LOADING);
            reportDataProvider.reportAdFailedToLoad(lastError);
        }
    }

    /**
     * This only drops the current adapter and does not reset the provider; the next loadAdapter
     * call is what starts over.
     */
    public void invalidate(@NonNull Context context) {
        invalidateCurrentAdapter();
    }

    private void invalidateCurrentAdapter() {
        if (currentAdapter != null) {
            adapterHandler.invalidateAdapter(currentAdapter.getAdapter());
            currentAdapter = null;
        }
    }

    /**
     * Closes the phase opened in loadAdapter. currentAdapter stays set, so the impression and info
     * providers can still name this network.
     */
    public void onAdLoaded(@NonNull Context context) {
        phaseTracker.finishPhase(LoadingPhase.ADAPTER_LOADING);
    }

    public void onAdReloaded(@NonNull Context context) {
        phaseTracker.finishPhase(LoadingPhase.ADAPTER_LOADING);
    }

    /**
     * Each failure moves on to the next network, carrying this error as the one to report if none
     * is left.
     */
    public void onAdFailedToLoad(@NonNull Context context, @NonNull AdLoadError error, @NonNull L listener) {
        loadNextAdapter(context, listener, error);
    }

    public void onAdFailedToReload(@NonNull Context context, @NonNull AdLoadError error, @NonNull L listener) {
        loadNextAdapter(context, listener, error);
    }

    public void onAdClicked(@NonNull Context context) {
        reportDataProvider.reportAdClicked();
    }

    /**
     * The listener reports the impression to the controller with its data; the loader keeps no
     * impression state.
     */
    public void onAdImpression(@NonNull Context context) {
    }

    /**
     * With no current adapter the answer defaults to true, matching the base MediatedAdapter.
     */
    public boolean shouldTrackImpressionAutomatically() {
        MediatedAdapterWrapper<A> adapter = currentAdapter;
        return adapter == null || adapter.getAdapter().shouldTrackImpressionAutomatically();
    }

    @Nullable
    MediatedAdapterWrapper<A> getCurrentAdapter() {
        return currentAdapter;
    }
}
