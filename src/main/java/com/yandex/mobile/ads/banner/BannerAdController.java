package com.yandex.mobile.ads.banner;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.AdController;

/**
 * Handed in by the caller of the banner pipeline: the view that shows the banner.
 */
public interface BannerAdController extends AdController {

    @Nullable
    ViewGroup getContainerView();
}
