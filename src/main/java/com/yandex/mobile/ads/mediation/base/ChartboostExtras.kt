/*
 * Reads Chartboost settings for one ad request from two maps: local extras hold typed objects and
 * server extras hold strings. Each getter recomputes its value on every access. A missing,
 * malformed or wrongly typed entry becomes null instead of an exception. The identifiers getter
 * merges separate keys with a "/"-separated composite fallback, and it yields a value only when
 * both app id and signature end up non-empty.
 */
package com.yandex.mobile.ads.mediation.base

internal class ChartboostExtras(
    private val localExtras: Map<String?, Any?>,
    private val serverExtras: Map<String?, String?>,
) {

    val localHeight: Int?
        get() {
            return try {
                // The cast throws for a value that is not an Int, such as a Long or a String, and
                // the catch turns that into null.
                localExtras["height"] as Int?
            } catch (e: Exception) {
                null
            }
        }

    val localWidth: Int?
        get() {
            return try {
                localExtras["width"] as Int?
            } catch (e: Exception) {
                null
            }
        }

    val serverHeight: Int?
        get() {
            return try {
                // Text such as "50dp" makes toInt throw NumberFormatException, which gives null.
                serverExtras["height"]?.toInt()
            } catch (e: Exception) {
                null
            }
        }

    val serverWidth: Int?
        get() {
            return try {
                serverExtras["width"]?.toInt()
            } catch (e: Exception) {
                null
            }
        }

    val identifiers: ChartboostIdentifiers?
        get() {
            var yandexAppId = serverExtras[YANDEX_KEY_APP_ID]
            var yandexAppSignature = serverExtras[YANDEX_KEY_APP_SIGNATURE]
            var yandexLocation = serverExtras[YANDEX_KEY_LOCATION]
            // Fall back to the "/"-separated composite id
            if (yandexAppId.isNullOrEmpty() || yandexAppSignature.isNullOrEmpty()) {
                // This runs only when the direct app id or signature is null or empty. With
                // "id/sig/loc" all three values are replaced. With "id/sig" the location keeps its
                // direct value. A single part changes nothing, and blank parts become null.
                serverExtras[YANDEX_KEY_COMPOSITE_ID]
                    ?.split("/")
                    ?.let { components ->
                        if (components.size >= 2) {
                            yandexAppId = components[0].nullIfBlank()
                            yandexAppSignature = components[1].nullIfBlank()
                        }
                        if (components.size >= 3) {
                            yandexLocation = components[2].nullIfBlank()
                        }
                    }
            }

            // Example: with app_id and app_signature absent and no composite_id, the result is
            // null.
            return if (yandexAppId.isNullOrEmpty() || yandexAppSignature.isNullOrEmpty()) {
                null
            } else {
                ChartboostIdentifiers(
                    appId = yandexAppId!!,
                    appSignature = yandexAppSignature!!,
                    location = yandexLocation,
                )
            }
        }

    val userConsent: Boolean?
        get() {
            // This is a safe cast, so a non-Boolean value such as the string "true" gives null.
            return localExtras[YANDEX_KEY_USER_CONSENT] as? Boolean
        }

    private fun String?.nullIfBlank() = takeIf { isNullOrBlank().not() }

    private companion object {
        const val YANDEX_KEY_APP_ID = "app_id"
        const val YANDEX_KEY_APP_SIGNATURE = "app_signature"
        const val YANDEX_KEY_COMPOSITE_ID = "composite_id"
        const val YANDEX_KEY_LOCATION = "location"
        const val YANDEX_KEY_USER_CONSENT = "user_consent"
    }
}
