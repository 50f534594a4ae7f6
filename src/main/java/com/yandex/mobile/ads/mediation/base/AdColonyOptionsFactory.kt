/*
 * Builds AdColonyAppOptions from parsed mediation extras. GDPR fields are set only when consent
 * was specified, and the mediation network name and version are always set.
 */
package com.yandex.mobile.ads.mediation.base

import com.adcolony.sdk.AdColonyAppOptions

/**
 * Factory for creating AdColony AppOptions from MediationDataParser.
 */
class AdColonyOptionsFactory {
    fun createAppOptions(dataParser: MediationDataParser): AdColonyAppOptions {
        val options = AdColonyAppOptions()

        // Privacy: GDPR consent
        dataParser.getUserConsent()?.let { consent ->
            options.setPrivacyFrameworkRequired("GDPR", true)
            // true becomes "1" and false becomes "0". When getUserConsent returns null, neither
            // GDPR field is set and the SDK defaults stay in place.
            options.setPrivacyConsentString(
                "GDPR",
                if (consent) "1" else "0"
            )
        }

        // Mediation attribution
        options.setMediationNetwork(
            "Yandex",
            "4.8.0.1"
        )

        return options
    }
}
