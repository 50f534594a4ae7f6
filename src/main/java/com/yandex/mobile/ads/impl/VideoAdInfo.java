package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A loaded video ad's media, as the caller builds it: the URLs of its media files.
 */
public class VideoAdInfo {

    @NonNull
    private final List<String> mediaFileUrls;

    public VideoAdInfo(@NonNull List<String> mediaFileUrls) {
        this.mediaFileUrls = mediaFileUrls;
    }

    @NonNull
    public List<String> getMediaFileUrls() {
        return mediaFileUrls;
    }
}
