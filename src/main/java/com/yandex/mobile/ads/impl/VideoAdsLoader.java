package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Takes a loaded video ad, has its videos cached, and tells the caller's callback when they are.
 */
public class VideoAdsLoader {

    @NonNull
    private final VideoCacheManager videoCacheManager;

    public VideoAdsLoader(@NonNull Context context, @NonNull LoadingPhaseTracker loadingPhaseTracker) {
        this.videoCacheManager = new VideoCacheManager(context, loadingPhaseTracker);
    }

    public void onVideoAdLoaded(@NonNull VideoAdData videoAdData, @NonNull CacheCallback callback) {
        videoCacheManager.cacheVideos(videoAdData, callback);
    }

    public void cancel() {
        videoCacheManager.cancel();
    }

    /**
     * Hears once that the ad's videos are cached, or at once when there is nothing to cache.
     */
    public interface CacheCallback extends VideoCacheManager.CacheListener {

        void onVideosCached();
    }
}
