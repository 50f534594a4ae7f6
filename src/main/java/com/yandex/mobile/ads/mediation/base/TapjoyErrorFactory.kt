/*
 * Creates AdRequestError values for Tapjoy failures with fixed numeric codes. No-fill uses code 4.
 * The invalid-request, request and ad-request variants all use code 2 and differ only in their
 * default or supplied description.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

internal class TapjoyErrorFactory {

    fun createInvalidRequestError(description: String = INVALID_AD_REQUEST_DESCRIPTION): AdRequestError {
        return AdRequestError(2, description)
    }

    fun createRequestError(description: String): AdRequestError {
        return AdRequestError(2, description)
    }

    fun createNoFillError(description: String = NO_FILL_DESCRIPTION): AdRequestError {
        return AdRequestError(4, description)
    }

    fun createAdRequestError(description: String): AdRequestError {
        return AdRequestError(2, description)
    }

    companion object {
        private const val INVALID_AD_REQUEST_DESCRIPTION = "Invalid ad request parameters"
        private const val NO_FILL_DESCRIPTION = "No ads are currently eligible for your device and location"
    }
}
