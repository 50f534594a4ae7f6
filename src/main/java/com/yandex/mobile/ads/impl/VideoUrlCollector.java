package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gathers the distinct media file URLs of a video ad, in their first order.
 */
class VideoUrlCollector {

    @NonNull
    Set<String> collectUrls(@NonNull VideoAdInfo videoAdInfo) {
        return new LinkedHashSet<>(videoAdInfo.getMediaFileUrls());
    }
}
