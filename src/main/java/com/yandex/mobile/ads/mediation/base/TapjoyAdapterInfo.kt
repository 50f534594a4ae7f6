/*
 * Builds the adapter description reported to mediation: a fixed adapter version and network name,
 * plus the Tapjoy SDK version read at call time.
 */
package com.yandex.mobile.ads.mediation.base

import com.tapjoy.Tapjoy

internal class TapjoyAdapterInfo {

    private val adapterHelper = TapjoyAdapterHelper()

    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion(ADAPTER_VERSION)
        .setNetworkName(NETWORK_NAME)
        .setNetworkSdkVersion(
            try {
                Tapjoy.getVersion()
            } catch (e: Throwable) {
                null
            }.let { version ->
                when {
                    version.isNullOrBlank() -> NULL_STRING
                    else -> version
                }
            }
        )
        .build()

    private companion object {
        const val ADAPTER_VERSION = "12.10.0.1"
        const val NETWORK_NAME = "tapjoy"
        const val NULL_STRING = "null"
    }
}
