/*
 * Creates Mintegral request and initialization errors that both use code 2 and differ only in
 * their default message, which a caller may override.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

internal class MintegralErrorFactory {

    fun createRequestError(errorMessage: String = "Invalid ad request parameters") =
        AdRequestError(
            2,
            errorMessage,
        )

    fun createInitError(errorMessage: String = "Failed to initialize Mintegral SDK") =
        AdRequestError(
            2,
            errorMessage,
        )
}
