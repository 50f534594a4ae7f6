/*
 * Reads mediation parameters from two maps. Local extras supply the user consent flag. Server
 * extras supply the app and placement identifiers and the bid id. Identifiers come from separate
 * keys, or from a slash-separated composite value when the placement key is absent. The bid id is
 * read from a JSON object stored as a string.
 */
package com.yandex.mobile.ads.mediation.base

import android.text.TextUtils
import org.json.JSONObject

internal class ExtrasReader(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    fun getUserConsent() = localExtras[USER_CONSENT] as? Boolean
    fun getIdentifiers(): PangleIdentifiers? {
        var appId = serverExtras[APP_ID]
        var placementId = serverExtras[PLACEMENT_ID]
        // The composite fallback runs only when placement_id is missing, and it then replaces any
        // app_id already read. For "abc/123", appId becomes "abc" and placementId becomes "123". A
        // blank part becomes null, so "abc/ " yields no identifiers. Parts after the second are
        // ignored.
        if (placementId == null) {
            val compositeId = serverExtras[COMPOSITE_ID]
            val ids = compositeId?.split(SLASH)
            if (ids != null && ids.size >= 2) {
                appId = ids[0].let { if (it.isBlank()) null else it }
                placementId = ids[1].let { if (it.isBlank()) null else it }
            }
        }
        return if (appId != null && placementId != null) {
            PangleIdentifiers(appId, placementId)
        } else null
    }

    fun getBidId(): String? {
        return try {
            var bidData = serverExtras[BIDDING_DATA]
                ?: return null
            bidData = JSONObject(bidData).getString(BID_ID)
            // An empty bid id or the literal text "null" counts as no bid. Malformed JSON or a
            // missing bid_id key throws, is caught below and also gives null.
            if (TextUtils.isEmpty(bidData)
                || BID_ID_NULL == bidData
            ) {
                null
            } else {
                bidData
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val USER_CONSENT = "user_consent"

        private const val APP_ID = "app_id"
        private const val PLACEMENT_ID = "placement_id"
        private const val COMPOSITE_ID = "composite_id"
        private const val BIDDING_DATA = "bidding_data"
        private const val BID_ID = "bid_id"
        private const val SLASH = "/"
        private const val BID_ID_NULL = "null"
    }
}
