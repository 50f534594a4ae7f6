/*
 * Reads Mintegral settings for one ad request from local extras, which hold typed objects, and
 * server extras, which hold strings. Sizes and consent come back null when missing, wrongly typed
 * or not numeric. Identifiers need four values, taken from separate keys or from a "/"-separated
 * composite id. The bidding id is pulled out of a JSON string in the server extras, and every
 * getter recomputes on each access.
 */
package com.yandex.mobile.ads.mediation.base

import org.json.JSONObject

internal class MintegralExtras(
    private val localExtras: Map<String?, Any?>,
    private val serverExtras: Map<String?, String?>,
) {

    val localHeight: Int?
        get() {
            return localExtras[LOCAL_KEY_HEIGHT] as? Int
        }

    val localWidth: Int?
        get() {
            return localExtras[LOCAL_KEY_WIDTH] as? Int
        }

    val identifiers: MintegralIdentifiers?
        get() {
            var yandexAppId = serverExtras[YANDEX_KEY_APP_ID]
            var yandexAppKey = serverExtras[YANDEX_KEY_APP_KEY]
            var placementId = serverExtras[YANDEX_KEY_PLACEMENT_ID]
            var unitId = serverExtras[YANDEX_KEY_UNIT_ID]

            // Fall back to the "/"-separated composite id
            if (
                yandexAppId.isNullOrBlank() ||
                yandexAppKey.isNullOrBlank() ||
                placementId.isNullOrBlank() ||
                unitId.isNullOrBlank()
            ) {
                // This is used only when any of the four direct values is blank. A composite with
                // at least four parts replaces all four values, even those set directly, and parts
                // after the fourth are ignored. A composite with fewer than four parts changes
                // nothing.
                serverExtras[YANDEX_KEY_COMPOSITE_ID]
                    ?.split("/")
                    ?.takeIf { it.size >= 4 }
                    ?.let { parts ->
                        yandexAppId = parts[0].nullIfBlank()
                        yandexAppKey = parts[1].nullIfBlank()
                        placementId = parts[2].nullIfBlank()
                        unitId = parts[3].nullIfBlank()
                    }
            }

            // Example: composite "app/key//unit" leaves placementId null, so the result is null.
            if (
                yandexAppId == null ||
                yandexAppKey == null ||
                placementId == null ||
                unitId == null
            ) {
                return null
            }

            return MintegralIdentifiers(
                appId = yandexAppId!!,
                appKey = yandexAppKey!!,
                placementId = placementId!!,
                adUnitId = unitId!!,
            )
        }

    val serverHeight: Int?
        get() {
            // toIntOrNull turns non-numeric text such as "auto" into null.
            return serverExtras[YANDEX_KEY_HEIGHT]?.toIntOrNull()
        }

    val serverWidth: Int?
        get() {
            return serverExtras[YANDEX_KEY_WIDTH]?.toIntOrNull()
        }

    val userConsent: Boolean?
        get() {
            return localExtras[LOCAL_KEY_USER_CONSENT] as? Boolean
        }

    val biddingId: String?
        get() {
            // A missing entry becomes the empty string and is rejected before any parsing.
            val adm = serverExtras[YANDEX_KEY_BIDDING_DATA].orEmpty()

            if (adm.isEmpty()) {
                return null
            }

            // Malformed JSON or a missing "bid_id" key makes the call throw, and runCatching turns
            // that into null.
            val biddingId = runCatching {
                JSONObject(adm).getString("bid_id")
            }.getOrNull() ?: return null

            // The literal string "null" is treated like an absent id.
            return biddingId.takeIf { it.isNotEmpty() && "null" != it }
        }

    private fun String?.nullIfBlank() = takeIf { isNullOrBlank().not() }

    private companion object {
        const val LOCAL_KEY_HEIGHT = "height"
        const val LOCAL_KEY_USER_CONSENT = "user_consent"
        const val LOCAL_KEY_WIDTH = "width"
        const val YANDEX_KEY_APP_ID = "app_id"
        const val YANDEX_KEY_APP_KEY = "app_key"
        const val YANDEX_KEY_BIDDING_DATA = "bidding_data"
        const val YANDEX_KEY_COMPOSITE_ID = "composite_id"
        const val YANDEX_KEY_HEIGHT = "height"
        const val YANDEX_KEY_PLACEMENT_ID = "placement_id"
        const val YANDEX_KEY_UNIT_ID = "unit_id"
        const val YANDEX_KEY_WIDTH = "width"
    }
}
