package com.yandex.mobile.ads.mediation.base;

/**
 * Held by AdSizeResolver, which measures the screen in dp itself; it has no member of its own.
 */
public class GoogleScreenSizeHelper {
}
