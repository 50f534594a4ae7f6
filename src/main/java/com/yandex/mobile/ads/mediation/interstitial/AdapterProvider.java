/*
 * Supplies interstitial mediation adapters by delegating to an injected factory. It asks the
 * factory for adapters of the MediatedInterstitialAdapter type, so the generic loader receives
 * wrappers of the right type, and it forwards reset unchanged to the same factory.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedAdapterProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterWrapper;

class AdapterProvider implements MediatedAdapterProvider<MediatedInterstitialAdapter> {
    
    @NonNull
    private final MediatedAdapterFactory<MediatedInterstitialAdapter> adapterFactory;
    
    AdapterProvider(@NonNull final MediatedAdapterFactory<MediatedInterstitialAdapter> adapterFactory) {
        this.adapterFactory = adapterFactory;
    }
    
    @Nullable
    @Override
    public MediatedAdapterWrapper<MediatedInterstitialAdapter> provideAdapter(
            @NonNull final Context context
    ) {
        // The result may be null under this method's @Nullable contract and is returned exactly as
        // the factory yields it.
        return adapterFactory.createAdapter(context, MediatedInterstitialAdapter.class);
    }

    @Override
    public void reset() {
        adapterFactory.reset();
    }
}
