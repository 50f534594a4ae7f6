/*
 * Builds the Pangle adapter description with a fixed adapter version and network name.
 */
package com.yandex.mobile.ads.mediation.base

import com.bytedance.sdk.openadsdk.TTAdSdk

internal class PangleAdapterInfoProvider {

    fun buildAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("4.3.0.4.1")
            .setNetworkName("pangle")
            .apply {
                // The SDK version is added only when the SDK call succeeds and returns non-blank
                // text, and otherwise stays unset.
                runCatching { TTAdSdk.getAdManager().getSDKVersion() }
                    .getOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { setNetworkSdkVersion(it) }
            }
            .build()
    }
}
