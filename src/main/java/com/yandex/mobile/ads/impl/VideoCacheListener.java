package com.yandex.mobile.ads.impl;

/**
 * Hears from VideoCache when one requested video is in the cache folder.
 */
interface VideoCacheListener {

    void onVideoCached();
}
