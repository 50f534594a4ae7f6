/*
 * Reads Vungle mediation parameters: consent and a requested width and height from local extras,
 * the same sizes as numeric strings from server extras, and the app and placement identifiers.
 * Every size getter returns null instead of throwing when a value is absent or has the wrong type.
 */
package com.yandex.mobile.ads.mediation.base

internal class VungleExtrasReader(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    /**
     * Local sizes must already be Int; a Long or String value yields null through the safe cast.
     */
    val localWidth: Int?
        get() = try {
            localExtras[LOCAL_WIDTH] as? Int
        } catch (e: Exception) {
            null
        }

    val localHeight: Int?
        get() = try {
            localExtras[LOCAL_HEIGHT] as? Int
        } catch (e: Exception) {
            null
        }

    /**
     * Server sizes arrive as text. "320" gives 320, while "320.5" or "abc" throws
     * NumberFormatException and yields null.
     */
    val serverWidth: Int?
        get() = try {
            serverExtras[SERVER_WIDTH]?.toInt()
        } catch (e: Exception) {
            null
        }

    val serverHeight: Int?
        get() = try {
            serverExtras[SERVER_HEIGHT]?.toInt()
        } catch (e: Exception) {
            null
        }

    fun getUserConsent() = localExtras[USER_CONSENT] as? Boolean
    fun getIdentifiers(): VungleIdentifiers? {
        var appId = serverExtras[APP_ID]
        var placementId = serverExtras[PLACEMENT_ID]
        // The composite fallback runs only when placement_id is absent and then overrides app_id.
        // For "app/place", appId becomes "app" and placementId becomes "place". Blank parts become
        // null, and fewer than two parts leave both values as read.
        if (placementId == null) {
            val compositeId = serverExtras[COMPOSITE_ID]
            val ids = compositeId?.split(SLASH)
            if (ids != null && ids.size >= 2) {
                appId = ids[0].let { if (it.isBlank()) null else it }
                placementId = ids[1].let { if (it.isBlank()) null else it }
            }
        }
        return if (appId != null && placementId != null) {
            VungleIdentifiers(appId, placementId)
        } else null
    }

    private companion object {
        const val USER_CONSENT = "user_consent"

        const val LOCAL_WIDTH = "width"
        const val LOCAL_HEIGHT = "height"
        const val SERVER_WIDTH = "width"
        const val SERVER_HEIGHT = "height"

        const val APP_ID = "app_id"
        const val PLACEMENT_ID = "placement_id"
        const val COMPOSITE_ID = "composite_id"
        const val SLASH = "/"
    }
}
