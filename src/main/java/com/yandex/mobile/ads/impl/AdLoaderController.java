package com.yandex.mobile.ads.impl;

/**
 * Handed in by the caller of a full-screen pipeline.
 */
public interface AdLoaderController extends AdController {

    void onAdShown();

    void onAdDismissed();
}
