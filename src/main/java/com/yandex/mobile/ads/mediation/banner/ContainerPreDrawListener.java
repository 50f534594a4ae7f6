package com.yandex.mobile.ads.mediation.banner;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

/**
 * Once the newest banner view is about to be drawn, removes the older views from the container
 * and stops listening.
 */
class ContainerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    @NonNull
    private final BannerContainer bannerContainer;
    @NonNull
    private final View view;

    ContainerPreDrawListener(@NonNull BannerContainer bannerContainer,
                             @NonNull View view,
                             @NonNull BannerContainer.ViewAttachedListener viewAttachedListener) {
        this.bannerContainer = bannerContainer;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        BannerContainer.trimChildViews(bannerContainer, false);
        return true;
    }
}
