package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Hears the load results of ironSource instances; the registry passes each result to every
 * listener of its instance id.
 */
public interface IronSourceLoadListener {

    void onAdLoaded(@NonNull String instanceId);

    void onAdFailedToLoad(@NonNull String instanceId, @NonNull AdRequestError error);
}
