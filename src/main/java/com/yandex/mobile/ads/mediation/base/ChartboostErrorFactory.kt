/*
 * Builds AdRequestError values for the Chartboost adapter, including a mapping from SDK impression
 * errors to numeric codes.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Model.CBError
import com.yandex.mobile.ads.common.AdRequestError

/**
 * Creates AdRequestError instances for the Chartboost adapter.
 */
class ChartboostErrorFactory {

    fun invalidParametersError(errorMessage: String = "Invalid ad request parameters"): AdRequestError {
        return AdRequestError(
            2,
            errorMessage
        )
    }

    /**
     * The message may be null and is passed through unchanged.
     */
    fun createError(message: String?): AdRequestError {
        return AdRequestError(
            1,
            message
        )
    }

    /**
     * Puts the location id in the message; for location "main" the message ends with "Location id:
     * main".
     */
    fun alreadyLoadingError(location: String): AdRequestError {
        return AdRequestError(
            2,
            "Target location already started to load. Location id: $location"
        )
    }

    /**
     * Maps Chartboost SDK error types to Yandex Mobile Ads AdRequestError.
     */
    fun fromImpressionError(cacheError: CBError.CBImpressionError): AdRequestError {
        // INTERNET_UNAVAILABLE and NETWORK_FAILURE share code 3, NO_AD_FOUND gets 4, and INTERNAL
        // gets 1. Every other constant falls to the else branch, which also uses code 1 but
        // appends the constant's name to the message, so those failures stay distinguishable.
        return when (cacheError) {
            CBError.CBImpressionError.INTERNAL -> {
                AdRequestError(
                    1,
                    "Failed to load ad"
                )
            }
            CBError.CBImpressionError.INTERNET_UNAVAILABLE -> {
                AdRequestError(
                    3,
                    "Failed to load ad"
                )
            }
            CBError.CBImpressionError.NETWORK_FAILURE -> {
                AdRequestError(
                    3,
                    "Failed to load ad"
                )
            }
            CBError.CBImpressionError.NO_AD_FOUND -> {
                AdRequestError(
                    4,
                    "Failed to load ad"
                )
            }
            else -> {
                AdRequestError(
                    1,
                    "Failed to load ad. ${cacheError.name}"
                )
            }
        }
    }
}
