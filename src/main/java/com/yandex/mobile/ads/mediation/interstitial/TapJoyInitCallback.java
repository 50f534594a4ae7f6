/*
 * Tapjoy initializer callback that continues an interstitial load once the SDK is ready. On
 * success it asks the adapter's placement loader for a placement, using the stored activity,
 * placement name, parameters and event listener, and writes the result into the adapter's
 * placement field. On failure it reports a load failure to the mediation listener. Nothing is
 * returned; its only effects are on the adapter and the listener.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.mediation.base.TapjoyInitializer;

import java.util.HashMap;

/**
 * Fields are package-private and read directly. The adapter's placementLoader and errorFactory
 * must be set before initialization finishes.
 */
public final class TapJoyInitCallback implements TapjoyInitializer.TapjoyInitCallback {
    final TapJoyInterstitialAdapter adapter;
    final Activity context;
    final String placementName;
    final HashMap<String, String> params;
    final TapjoyPlacementEventListener sdkCallback;
    final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;

    TapJoyInitCallback(TapJoyInterstitialAdapter adapter, Activity context, String placementName, HashMap<String, String> params, TapjoyPlacementEventListener sdkCallback, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener) {
        this.adapter = adapter;
        this.context = context;
        this.placementName = placementName;
        this.params = params;
        this.sdkCallback = sdkCallback;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // The result replaces whatever placement the adapter held before; the last argument is
        // passed as null.
        this.adapter.placement = this.adapter.placementLoader.requestPlacement(this.context, this.placementName, this.params, this.sdkCallback, null);
    }

    @Override
    public void onFailure() {
        // Initialization failure is reported as a load failure because no placement request was
        // ever made.
        this.listener.onInterstitialFailedToLoad(this.adapter.errorFactory.createAdRequestError("Failed to initialize TapJoy SDK"));
    }
}
