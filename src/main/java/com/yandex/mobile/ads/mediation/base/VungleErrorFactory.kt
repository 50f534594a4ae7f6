/*
 * Converts Vungle failures into AdRequestError values. The generic load-failed and invalid-request
 * errors use code 2. mapException gives code 1 with the exception message unless the exception is
 * a VungleException, whose own code then picks the result.
 */
package com.yandex.mobile.ads.mediation.base

import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.common.AdRequestError

internal class VungleErrorFactory {

    fun createLoadFailedError(description: String = LOAD_FAILED_DESCRIPTION): AdRequestError {
        return AdRequestError(2, description)
    }

    fun createInvalidRequestError(description: String = INVALID_AD_REQUEST_DESCRIPTION): AdRequestError {
        return AdRequestError(2, description)
    }

    fun mapVungleException(vungleException: VungleException): AdRequestError {
        // Vungle codes 3 and 6 map to 2, code 1 maps to 4, code 20 maps to 3, and any other code
        // maps to 0. For example, a VungleException with code 1 becomes AdRequestError(4, its
        // localized message).
        val code: Int = when (vungleException.exceptionCode) {
            3,
            6 -> 2
            1 -> 4
            20 -> 3
            else -> 0
        }
        return AdRequestError(code, vungleException.localizedMessage)
    }

    fun mapException(exception: Exception): AdRequestError {
        var adRequestError = AdRequestError(1, exception.message)
        if (exception is VungleException) {
            adRequestError = mapVungleException(exception)
        }
        return adRequestError
    }

    companion object {
        private const val LOAD_FAILED_DESCRIPTION = "Failed to load ad"

        private const val INVALID_AD_REQUEST_DESCRIPTION = "Invalid ad request parameters"
    }
}
