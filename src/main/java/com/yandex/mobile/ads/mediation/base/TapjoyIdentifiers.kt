/*
 * Holds the Tapjoy SDK key and placement name resolved by TapjoyExtrasReader, both non-null.
 */
package com.yandex.mobile.ads.mediation.base

internal data class TapjoyIdentifiers(
    val sdkKey: String,
    val placementName: String
)
