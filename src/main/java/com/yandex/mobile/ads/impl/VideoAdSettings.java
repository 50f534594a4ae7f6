package com.yandex.mobile.ads.impl;

/**
 * A video ad's settings, as the caller builds them: whether its files are cached before the ad is
 * reported loaded.
 */
public class VideoAdSettings {

    private final boolean videoCachingEnabled;

    public VideoAdSettings(boolean videoCachingEnabled) {
        this.videoCachingEnabled = videoCachingEnabled;
    }

    public boolean isVideoCachingEnabled() {
        return videoCachingEnabled;
    }
}
