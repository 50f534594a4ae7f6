package com.yandex.mobile.ads.mediation.base

/**
 * Parses mediation configuration from local and server extras.
 *
 * @param localExtras Local extras
 * @param serverExtras Server extras
 */
class MediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    /**
     * Parse AdColony identifiers from configuration.
     *
     * @return AdColonyIdentifiers if valid zone ID and app ID found, null otherwise
     */
    fun parseIdentifiers(): AdColonyIdentifiers? {
        // Explicit app_id and zone_id come first. composite_id is read only when zone_id is
        // absent.
        var appId = serverExtras["app_id"]
        var zoneId = serverExtras["zone_id"]

        // Parse composite_id format: "appId/zoneId"
        if (zoneId == null) {
            // For example, "abc/123" yields appId "abc" and zoneId "123". Parts after the second
            // are ignored, and a blank part becomes null.
            serverExtras["composite_id"]?.let { compositeId ->
                val parts = compositeId.split("/")
                // A successful split overwrites any app_id already present. Without a slash, both
                // ids keep their earlier values.
                if (parts.size >= 2) {
                    appId = parts[0].takeIf { it.isNotBlank() }
                    zoneId = parts[1].takeIf { it.isNotBlank() }
                }
            }
        }

        // Both ids are required, and a missing one gives null.
        return if (zoneId != null && appId != null) {
            AdColonyIdentifiers(appId = appId!!, zoneId = zoneId!!)
        } else {
            null
        }
    }

    /**
     * Parse banner width from local extras.
     *
     * @return Width if available and valid, null otherwise
     */
    fun parseLocalWidth(): Int? {
        return try {
            // The safe cast yields null for any value that is not an Int, such as a Long or a
            // numeric String.
            localExtras["width"] as? Int
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parse banner height from local extras.
     *
     * @return Height if available and valid, null otherwise
     */
    fun parseLocalHeight(): Int? {
        return try {
            localExtras["height"] as? Int
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parse banner width from server extras.
     *
     * @return Width if available and valid, null otherwise
     */
    fun parseServerWidth(): Int? {
        return try {
            // A non-numeric or out-of-range string throws NumberFormatException, which becomes
            // null.
            serverExtras["width"]?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parse banner height from server extras.
     *
     * @return Height if available and valid, null otherwise
     */
    fun parseServerHeight(): Int? {
        return try {
            serverExtras["height"]?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Check if user has provided consent (GDPR).
     *
     * @return true if consent granted, false if denied, null if not specified
     */
    fun getUserConsent(): Boolean? {
        // Any value that is not a Boolean counts as unspecified.
        return localExtras["user_consent"] as? Boolean
    }
}
