/*
 * Reports Chartboost adapter metadata: a fixed adapter version and network name, plus the SDK
 * version when it can be read.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Chartboost

/**
 * Provides Chartboost adapter and network information.
 */
class ChartboostAdapterInfoProvider {
    private val sdkHelper = ChartboostSdkGuard()

    fun getAdapterInfo(): MediatedAdapterInfo {
        // Any Throwable from the version call is caught, so adapter info is still built. A null or
        // blank version becomes the literal string "null".
        val sdkVersion: String? = try {
            Chartboost.getSDKVersion()
        } catch (e: Throwable) {
            null
        }
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.3.1.2")
            .setNetworkName("chartboost")
            .setNetworkSdkVersion(if (sdkVersion.isNullOrBlank()) "null" else sdkVersion)
            .build()
    }
}
