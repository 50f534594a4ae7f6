/*
 * Holds the Vungle app id and placement id resolved by VungleExtrasReader, both non-null.
 */
package com.yandex.mobile.ads.mediation.base

internal data class VungleIdentifiers(
    val appId: String,
    val placementId: String
)
