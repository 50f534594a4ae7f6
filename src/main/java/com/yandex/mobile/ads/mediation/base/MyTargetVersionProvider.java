package com.yandex.mobile.ads.mediation.base;

/**
 * Held by {@link MyTargetAdapterInfoProvider}, which reads the SDK's version itself; it has no
 * members of its own.
 */
class MyTargetVersionProvider {
}
