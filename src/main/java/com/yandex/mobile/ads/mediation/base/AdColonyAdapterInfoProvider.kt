/*
 * Builds the adapter metadata reported to mediation: a fixed adapter version and network name,
 * plus the SDK version read from AdColony on each call.
 */
package com.yandex.mobile.ads.mediation.base

import com.adcolony.sdk.AdColony

/**
 * Provides AdColony adapter and network information.
 */
class AdColonyAdapterInfoProvider {
    fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("4.8.0.1")
            .setNetworkName("adcolony")
            .setNetworkSdkVersion(AdColony.getSDKVersion())
            .build()
    }
}
