/*
 * Builds AdRequestError values for AdColony adapter failures, each pairing a fixed numeric code
 * with a message. The methods with default arguments let callers replace only the text.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

/**
 * Creates AdRequestError instances for the AdColony adapter.
 */
class AdColonyErrorFactory {
    /**
     * Shares code 2 with failedToLoadError and invalidParametersError, so callers can tell these
     * three apart only by their messages.
     */
    fun activityContextError(): AdRequestError {
        return AdRequestError(
            2,
            "AdColony SDK requires an Activity context to initialize"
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

    fun failedToLoadError(errorMessage: String = "Failed to load ad"): AdRequestError {
        return AdRequestError(
            2,
            errorMessage
        )
    }

    fun invalidParametersError(errorMessage: String = "Invalid ad request parameters"): AdRequestError {
        return AdRequestError(
            2,
            errorMessage
        )
    }

    /**
     * The only method that uses code 4.
     */
    fun noEligibleAdsError(
        errorMessage: String = "No ads are currently eligible for your device and location"
    ): AdRequestError {
        return AdRequestError(
            4,
            errorMessage
        )
    }
}
