package com.yandex.mobile.ads.mediation.base

/**
 * Data class representing AdColony identifiers (app ID and zone ID).
 */
data class AdColonyIdentifiers(
    val appId: String,
    val zoneId: String
)
