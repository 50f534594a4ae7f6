/*
 * Picks the Chartboost location for a request and uses "Default" when the identifiers carry no
 * location.
 */
package com.yandex.mobile.ads.mediation.base

internal class ChartboostLocationResolver {

    fun resolveLocation(chartboostIdentifiers: ChartboostIdentifiers): String {
        return chartboostIdentifiers.location ?: DEFAULT_LOCATION
    }

    private companion object {
        const val DEFAULT_LOCATION = "Default"
    }
}
