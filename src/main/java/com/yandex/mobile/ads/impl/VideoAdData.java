package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

/**
 * A loaded video ad, as the caller builds it: its settings and its media.
 */
public class VideoAdData {

    @NonNull
    private final VideoAdSettings adSettings;
    @NonNull
    private final VideoAdInfo videoAdInfo;

    public VideoAdData(@NonNull VideoAdSettings adSettings, @NonNull VideoAdInfo videoAdInfo) {
        this.adSettings = adSettings;
        this.videoAdInfo = videoAdInfo;
    }

    @NonNull
    public VideoAdSettings getAdSettings() {
        return adSettings;
    }

    @NonNull
    public VideoAdInfo getVideoAdInfo() {
        return videoAdInfo;
    }
}
