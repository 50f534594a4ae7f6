package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.AdResponse;

/**
 * A pipeline that loads an ad into the caller's view.
 */
public interface AdContentController {

    void loadAd(@NonNull Context context, @NonNull AdResponse<String> adResponse);

    void invalidate(@NonNull Context context);
}
