/*
 * Holds the Pangle app id and placement id needed for a request.
 */
package com.yandex.mobile.ads.mediation.base

internal data class PangleIdentifiers(
    val appId: String,
    val placementId: String,
)
