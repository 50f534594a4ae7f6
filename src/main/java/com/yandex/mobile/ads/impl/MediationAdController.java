/*
 * Declares the interstitial pipeline's calls: load from a response, invalidate, check isLoaded,
 * and show the loaded ad.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.AdResponse;

/**
 * A pipeline for an interstitial ad.
 */
public interface MediationAdController {

    void loadAd(@NonNull Context context, @NonNull AdResponse<String> adResponse);

    void invalidate(@NonNull Context context);

    boolean isLoaded();

    void show();
}
