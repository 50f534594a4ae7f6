/*
 * Builds the adapter description for Vungle: a fixed adapter version and network name, plus an SDK
 * version parsed from the Vungle user-agent header.
 */
package com.yandex.mobile.ads.mediation.base

import com.vungle.warren.VungleApiClient

internal class VungleAdapterInfo {

    private val adapterHelper = VungleAdapterHelper()

    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion(ADAPTER_VERSION)
        .setNetworkName(NETWORK_NAME)
        .setNetworkSdkVersion(
            try {
                val sdkUserAgent = VungleApiClient.getHeaderUa()
                // The version is the text after the first slash in the first semicolon-separated
                // segment, so "Name/1.2.3;Android" yields "1.2.3". A missing part, an exception or
                // a blank result is reported as "null".
                val userAgentSegment = sdkUserAgent.split(";").firstOrNull()
                val segmentParts = userAgentSegment?.split("/")
                segmentParts?.getOrNull(1)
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
        const val ADAPTER_VERSION = "6.12.0.0"
        const val NETWORK_NAME = "vungle"
        const val NULL_STRING = "null"
    }
}
