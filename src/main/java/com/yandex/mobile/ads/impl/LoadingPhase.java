package com.yandex.mobile.ads.impl;

/**
 * The phases of an ad load that the caller's tracker times.
 */
public enum LoadingPhase {
    ADAPTER_LOADING,
    VIDEO_CACHING
}
