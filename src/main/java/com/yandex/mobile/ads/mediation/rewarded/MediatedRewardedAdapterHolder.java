/*
 * Keeps the last rewarded adapter handed to loadAdapter, so later code can check whether it
 * finished loading or fetch it. The MediatedAdapterHandler methods receive untyped objects and
 * cast them to the rewarded adapter and listener types.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.MediatedAdapterHandler;

import java.util.Map;

class MediatedRewardedAdapterHolder implements MediatedAdapterHandler {

    //region Ad adapter
    @Nullable private MediatedRewardedAdapter adapter;

    boolean isAdapterLoaded() {
        // False until an adapter has been stored; after that, the adapter's own loaded state.
        return adapter != null && adapter.isLoaded();
    }
    //endregion

    //region Ad loader adapter
    @Override
    public void invalidateAdapter(@NonNull Object adAdapter) {
        ((MediatedRewardedAdapter) adAdapter).onInvalidate();
    }

    @Override
    public void loadAdapter(
            @NonNull Context context,
            @NonNull Object adapter,
            @NonNull Object adListener,
            @NonNull Map extras,
            @NonNull Map serverExtras
    ) {
        // These casts throw ClassCastException when the objects are not the rewarded adapter and
        // listener types.
        MediatedRewardedAdapter castedAdapter = (MediatedRewardedAdapter) adapter;
        MediatedRewardedAdapterListener castedListener = (MediatedRewardedAdapterListener) adListener;

        // Stored before the load starts, so isAdapterLoaded and getAdapter refer to this adapter
        // from here on.
        this.adapter = castedAdapter;
        castedAdapter.loadRewardedAd(context, castedListener, extras, serverExtras);
    }
    //endregion

    //region Yandex adapter
    @Nullable
    MediatedRewardedAdapter getAdapter() {
        return adapter;
    }
    //endregion

}
