/*
 * Starts the Chartboost SDK once per process. It applies consent and the delegate, starts the SDK,
 * then registers mediation details and turns off automatic ad caching.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Chartboost.CBMediation.CBMediationOther
import com.chartboost.sdk.Privacy.model.GDPR
import com.chartboost.sdk.Privacy.model.GDPR.GDPR_CONSENT.BEHAVIORAL
import com.chartboost.sdk.Privacy.model.GDPR.GDPR_CONSENT.NON_BEHAVIORAL

internal class ChartboostStarter {

    fun initialize(appId: String, appSignature: String, userConsent: Boolean?, applicationContext: Context) {
        // When the SDK already reports started, the call does nothing, so later calls with other
        // ids or consent have no effect.
        if (Chartboost.isSdkStarted().not()) {
            // A null consent adds no consent record, true maps to BEHAVIORAL and false maps to
            // NON_BEHAVIORAL.
            userConsent?.let {
                val consent = if (userConsent) BEHAVIORAL else NON_BEHAVIORAL
                val gdpr = GDPR(consent)
                Chartboost.addDataUseConsent(applicationContext, gdpr)
            }

            Chartboost.setDelegate(ChartboostDelegateDispatcher)
            Chartboost.startWithAppId(applicationContext, appId, appSignature)
            Chartboost.setMediation(CBMediationOther, Chartboost.getSDKVersion(), "8.3.1.2")
            Chartboost.setAutoCacheAds(false)
        }
    }
}
