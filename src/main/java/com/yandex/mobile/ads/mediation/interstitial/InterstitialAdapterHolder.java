/*
 * Keeps the most recently loaded interstitial adapter, so the controller can later ask whether it
 * holds an ad and show it. The generic loader passes adapters and listeners in as Object, and this
 * class casts them to the interstitial types before starting the load.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.MediatedAdapterHandler;

import java.util.Map;

class InterstitialAdapterHolder implements MediatedAdapterHandler {
    
    @Nullable
    private MediatedInterstitialAdapter adapter;
    
    InterstitialAdapterHolder() {
    }
    
    @Override
    public void invalidateAdapter(
            @NonNull final Object adapter
    ) {
        ((MediatedInterstitialAdapter)adapter).onInvalidate();
    }
    
    /**
     * Returns false both before any adapter has been loaded and while the held adapter has no ad
     * ready.
     */
    boolean isAdLoaded() {
        return adapter != null && adapter.isLoaded();
    }
    
    @Override
    public void loadAdapter(
            @NonNull final Context context,
            @NonNull final Object genericAdapter,
            @NonNull final Object genericAdapterListener,
            @NonNull final Map localExtras,
            @NonNull final Map serverExtras) {
        final MediatedInterstitialAdapter adapter = (MediatedInterstitialAdapter)genericAdapter;
        final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener adapterListener = (MediatedInterstitialAdapter.MediatedInterstitialAdapterListener)genericAdapterListener;
        // The adapter is stored before loading starts, so callbacks fired during loadInterstitial
        // already find it through getAdapter.
        this.adapter = adapter;
        adapter.loadInterstitial(context, adapterListener, localExtras, serverExtras);
    }
    
    @Nullable
    MediatedInterstitialAdapter getAdapter() {
        return adapter;
    }
}
