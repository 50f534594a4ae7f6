package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedAdapterProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterWrapper;

/**
 * Creates interstitial adapters through the factory built from the response's mediation networks.
 */
class AdapterProvider implements MediatedAdapterProvider<MediatedInterstitialAdapter> {
    
    @NonNull
    private final MediatedAdapterFactory<MediatedInterstitialAdapter> loaderFactory;
    
    AdapterProvider(@NonNull final MediatedAdapterFactory<MediatedInterstitialAdapter> loaderFactory) {
        this.loaderFactory = loaderFactory;
    }
    
    @Nullable
    @Override
    public MediatedAdapterWrapper<MediatedInterstitialAdapter> provideAdapter(
            @NonNull final Context context
    ) {
        // The factory result is returned as is. Callers must handle null.
        return loaderFactory.createAdapter(context, MediatedInterstitialAdapter.class);
    }

    @Override
    public void reset() {
        loaderFactory.reset();
    }
}
