package com.yandex.mobile.ads.mediation.base

/**
 * Held by [ChartboostAdapterInfoProvider] beside its own guarded read of the SDK's version; it
 * has no members of its own.
 */
internal class ChartboostSdkGuard
