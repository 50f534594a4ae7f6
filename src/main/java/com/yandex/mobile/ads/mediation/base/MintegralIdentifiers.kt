/*
 * Holds the four non-null Mintegral ids that MintegralExtras builds for a request.
 */
package com.yandex.mobile.ads.mediation.base

internal data class MintegralIdentifiers(
    val appId: String,
    val appKey: String,
    val placementId: String,
    val adUnitId: String,
)
