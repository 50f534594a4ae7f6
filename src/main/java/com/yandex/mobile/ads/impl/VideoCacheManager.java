/*
 * Caches the videos a video ad refers to and reports back once all of them are stored. cacheVideos
 * collects the distinct URLs, starts the VIDEO_CACHING loading phase and hands each URL to the
 * VideoCache together with one shared CountdownListener. That listener finishes the phase and
 * calls the caller's callback when its counter reaches zero. cacheVideos and cancel run under the
 * same lock, so a cancel cannot interleave with the loop that queues downloads.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

class VideoCacheManager {

    @NonNull
    private final VideoCache videoCache;

    @NonNull
    private final LoadingPhaseTracker reporter;

    @NonNull
    private final VideoUrlCollector urlCollector;

    @NonNull
    private final Object lock = new Object();

    VideoCacheManager(@NonNull Context context, @NonNull LoadingPhaseTracker reporter) {
        this.videoCache = new VideoCache(context);
        this.reporter = reporter;
        this.urlCollector = new VideoUrlCollector();
    }

    void cacheVideos(@NonNull VideoAdData videoAd, @NonNull CacheListener listener) {
        synchronized (lock) {
            boolean isVideoCachingEnabled = videoAd.getAdSettings().isVideoCachingEnabled();
            Set<String> cacheUrls = urlCollector.collectUrls(videoAd.getVideoAdInfo());
            // Caching is skipped when the settings disable it or no URL was found. The callback
            // then fires at once and no loading phase is started, so no finishPhase call is
            // expected for that request.
            if (isVideoCachingEnabled && cacheUrls.size() != 0) {
                CountdownListener countdownListener = new CountdownListener(
                        reporter, cacheUrls.size(), listener);
                reporter.startPhase(LoadingPhase.VIDEO_CACHING);
                for (String url : cacheUrls) {
                    videoCache.cacheVideo(url, countdownListener);
                }
            } else {
                ((VideoAdsLoader.CacheCallback) listener).onVideosCached();
            }
        }
    }

    void cancel() {
        synchronized (lock) {
            videoCache.cancel();
        }
    }

    interface CacheListener {
    }

    // Notifies the listener once every requested video has been cached.
    private static class CountdownListener implements VideoCacheListener {
        @NonNull
        private final CacheListener listener;

        @NonNull
        private final AtomicInteger pendingCount;

        @NonNull
        private final LoadingPhaseTracker reporter;

        public CountdownListener(@NonNull LoadingPhaseTracker reporter, int size,
                                 @NonNull CacheListener listener) {
            this.pendingCount = new AtomicInteger(size);
            this.reporter = reporter;
            this.listener = listener;
        }

        @Override
        public void onVideoCached() {
            // decrementAndGet keeps the countdown correct even if cache callbacks arrive on
            // several threads. Only the call that brings the count to exactly zero finishes the
            // phase and notifies, so the callback fires once.
            if (pendingCount.decrementAndGet() == 0) {
                reporter.finishPhase(LoadingPhase.VIDEO_CACHING);
                ((VideoAdsLoader.CacheCallback) listener).onVideosCached();
            }
        }
    }
}
