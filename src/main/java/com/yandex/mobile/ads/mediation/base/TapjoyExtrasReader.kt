/*
 * Reads Tapjoy mediation parameters: consent from local extras, and from server extras the SDK
 * key, the placement name and optional auction data. The auction data is nested JSON. Server
 * extras hold a JSON string whose bid_id value is itself a JSON string with id and ext_data
 * fields, and these are flattened into a two-entry map.
 */
package com.yandex.mobile.ads.mediation.base

import android.text.TextUtils
import org.json.JSONObject

internal class TapjoyExtrasReader(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    fun parseBiddingData(): HashMap<String, String>? {
        return try {
            var bidData = serverExtras[BIDDING_DATA]
                ?: return null

            bidData = JSONObject(bidData).getString(BID_ID)

            // Empty text or the literal "null" means no bid. Any JSON error here or inside
            // parseBidData is caught and returns null, so callers never get a partial map.
            if (TextUtils.isEmpty(bidData) || BID_ID_NULL == bidData) {
                null
            } else {
                parseBidData(bidData)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * For example, bid_id '{"id":"a1","ext_data":"x"}' yields {id=a1, ext_data=x}. getString
     * throws if either key is missing, which parseBiddingData turns into null.
     */
    private fun parseBidData(bidId: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        val jsonBidId = JSONObject(bidId)
        val id = jsonBidId.getString(YANDEX_ID)
        val data = jsonBidId.getString(EXT_DATA)
        hashMap[YANDEX_ID] = id
        hashMap[EXT_DATA] = data
        return hashMap
    }

    fun getUserConsent(): Boolean? {
        return localExtras[USER_CONSENT] as? Boolean
    }

    fun getIdentifiers(): TapjoyIdentifiers? {
        var sdkKey = serverExtras[SDK_KEY]
        var placementName = serverExtras[PLACEMENT_NAME]
        // The composite fallback runs only when placement_name is absent and then overrides
        // sdk_key. For "key/name", sdkKey becomes "key" and placementName becomes "name". Blank
        // parts become null, and fewer than two parts leave both values as read.
        if (placementName == null) {
            val compositeId = serverExtras[COMPOSITE_ID]
            val ids = compositeId?.split(SLASH)
            if (ids != null && ids.size >= 2) {
                sdkKey = ids[0].let { if (it.isBlank()) null else it }
                placementName = ids[1].let { if (it.isBlank()) null else it }
            }
        }
        return if (sdkKey != null && placementName != null) {
            TapjoyIdentifiers(sdkKey, placementName)
        } else null
    }

    private companion object {
        const val USER_CONSENT = "user_consent"

        const val SDK_KEY = "sdk_key"
        const val PLACEMENT_NAME = "placement_name"
        const val COMPOSITE_ID = "composite_id"
        const val BIDDING_DATA = "bidding_data"
        const val BID_ID_NULL = "null"
        const val BID_ID = "bid_id"
        const val YANDEX_ID = "id"
        const val EXT_DATA = "ext_data"
        const val SLASH = "/"
    }
}
