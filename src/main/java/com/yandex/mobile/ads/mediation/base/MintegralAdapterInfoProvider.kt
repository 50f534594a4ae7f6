/*
 * Builds the Mintegral adapter description for the mediation layer from fixed version and network
 * name strings.
 */
package com.yandex.mobile.ads.mediation.base

internal class MintegralAdapterInfoProvider {

    fun buildAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("15.8.01.3")
            .setNetworkSdkVersion("MAL_15.8.01")
            .setNetworkName("mintegral")
            .build()
    }
}
