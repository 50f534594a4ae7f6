package com.yandex.mobile.ads.mediation.base;

/**
 * Named by FacebookSizeResolver, which measures the screen itself; it has no member to offer.
 */
public class FacebookScreenSizeHelper {
}
