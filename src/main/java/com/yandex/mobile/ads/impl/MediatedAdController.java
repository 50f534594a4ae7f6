/*
 * Declares the rewarded pipeline's calls: load from a response, invalidate, check isAdLoaded, and
 * show the loaded ad.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.AdResponse;

/**
 * A pipeline for a rewarded ad.
 */
public interface MediatedAdController {

    void loadAd(@NonNull Context context, @NonNull AdResponse<String> adResponse);

    void invalidate(@NonNull Context context);

    boolean isAdLoaded();

    void showAd();
}
