/*
 * Adapts MediatedAdapterFactory to the provider interface the adapter loader expects, with the
 * adapter type fixed to MediatedRewardedAdapter. provideAdapter returns whatever the factory
 * creates, which may be null. reset has no state of its own and passes straight through to the
 * factory.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.MediatedAdapterFactory;
import com.yandex.mobile.ads.impl.MediatedAdapterProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterWrapper;

class RewardedAdapterProvider implements MediatedAdapterProvider<MediatedRewardedAdapter> {

    @NonNull
    private final MediatedAdapterFactory<MediatedRewardedAdapter> adapterFactory;

    RewardedAdapterProvider(@NonNull final MediatedAdapterFactory<MediatedRewardedAdapter> adapterFactory) {
        this.adapterFactory = adapterFactory;
    }

    @Nullable
    @Override
    public MediatedAdapterWrapper<MediatedRewardedAdapter> provideAdapter(@NonNull final Context context) {
        // The class token tells the factory which adapter type to create.
        return adapterFactory.createAdapter(context, MediatedRewardedAdapter.class);
    }

    @Override
    public void reset() {
        adapterFactory.reset();
    }
}
