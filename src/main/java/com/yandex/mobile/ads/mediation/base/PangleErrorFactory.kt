/*
 * Builds AdRequestError values for Pangle. Two methods return code 2 with overridable default
 * messages, and toAdRequestError translates Pangle error codes.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

internal class PangleErrorFactory {

    fun createRequestError(errorMessage: String = "Invalid ad request parameters") =
        AdRequestError(
            2,
            errorMessage,
        )

    fun createLoadError(errorMessage: String = "Failed to load ad") =
        AdRequestError(
            2,
            errorMessage,
        )

    /**
     * Example: code 40005 with message "timeout" gives "Pangle error code: 40005. timeout" with
     * mapped code 2.
     */
    fun toAdRequestError(errorCode: Int, pangleErrorMessage: String) =
        AdRequestError(
            errorCode.toAdRequestErrorCode(),
            "Pangle error code: $errorCode. $pangleErrorMessage",
        )

    private fun Int.toAdRequestErrorCode(): Int {
        // Exact codes are checked before ranges. 20001 gives 4, -2 and 50001 give 3, and -1 and
        // 101..109 give 1. 40001..40029 give 2, and any other code, such as 0, gives 0.
        return when {
            this == JSON_PARSING -> 4
            this == NO_INTERNET_CONNECTION || this == WRONG_AD -> {
                3
            }

            this == NO_ERROR -> 1
            this in SDK_ERROR_RANGE -> 2
            this in INTERNAL_ERROR_RANGE -> 1
            else -> 0
        }
    }

    private companion object {
        const val JSON_PARSING = 20001
        const val NO_ERROR = -1
        const val NO_INTERNET_CONNECTION = -2
        const val WRONG_AD = 50001

        val INTERNAL_ERROR_RANGE = 101..109
        val SDK_ERROR_RANGE = 40001..40029
    }
}
