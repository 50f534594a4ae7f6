/*
 * Holds everything needed to request a Tapjoy placement until Tapjoy SDK initialization reports
 * back. On success it requests the placement through the adapter's placementLoader and stores the
 * result in the adapter's placement field. On failure it reports a load failure built by the
 * adapter's errorFactory. The same TapjoyRewardedListener is passed as both listener arguments of
 * requestPlacement.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.mediation.base.TapjoyInitializer;

import java.util.HashMap;

public final class TapJoyRewardedCallback implements TapjoyInitializer.TapjoyInitCallback {

    final TapJoyRewardedAdapter adapter;
    final Activity activity;
    final String placementName;
    final HashMap<String, String> params;
    final TapjoyRewardedListener sdkCallback;
    final MediatedRewardedAdapterListener listener;

    TapJoyRewardedCallback(
            TapJoyRewardedAdapter adapter,
            Activity activity,
            String placementName,
            HashMap<String, String> params,
            TapjoyRewardedListener sdkCallback,
            MediatedRewardedAdapterListener listener
    ) {
        this.adapter = adapter;
        this.activity = activity;
        this.placementName = placementName;
        this.params = params;
        this.sdkCallback = sdkCallback;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // The adapter's placement field is only written here, so it stays as it was until
        // initialization succeeds.
        adapter.placement = adapter.placementLoader.requestPlacement(
                activity,
                placementName,
                params,
                sdkCallback,
                sdkCallback
        );
    }

    @Override
    public void onFailure() {
        // No placement is requested on this path, so the adapter's placement field is left
        // unchanged.
        listener.onRewardedAdFailedToLoad(
                adapter.errorFactory.createAdRequestError("Failed to initialize TapJoy SDK")
        );
    }
}
