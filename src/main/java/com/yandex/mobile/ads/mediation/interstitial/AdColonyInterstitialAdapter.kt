/*
 * Loads an AdColony interstitial and holds it for showing. loadInterstitial checks the context,
 * parses the identifiers from both extras, configures the SDK with the app options and app id, and
 * then requests the ad for the zone. The event listener made for that request gets the mediation
 * listener, the error factory and this adapter as its consumer, and deliverLoadedAd is where a
 * filled ad comes back. isLoaded and showInterstitial depend only on that stored ad.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.yandex.mobile.ads.mediation.base.AdColonyAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.AdColonyErrorFactory
import com.yandex.mobile.ads.mediation.base.AdColonyOptionsFactory
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediationDataParser

/**
 * Interstitial adapter for the AdColony SDK, which needs an Activity context. The filled ad is
 * kept until invalidation.
 */
class AdColonyInterstitialAdapter internal constructor() : MediatedInterstitialAdapter(),
    AdColonyInterstitialEventListener.AdColonyLoadedAdConsumer {

    private val errorFactory = AdColonyErrorFactory()
    private val optionsFactory = AdColonyOptionsFactory()
    private val adapterInfoProvider = AdColonyAdapterInfoProvider()
    private var interstitial: AdColonyInterstitial? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.getAdapterInfo()

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        if (context !is Activity) {
            listener.onInterstitialFailedToLoad(errorFactory.activityContextError())
            return
        }
        try {
            val dataParser = MediationDataParser(localExtras, serverExtras)
            val identifiers = dataParser.parseIdentifiers()
            // Missing identifiers end the load before the SDK is configured.
            if (identifiers == null) {
                listener.onInterstitialFailedToLoad(errorFactory.invalidParametersError())
            } else if (!AdColony.configure(context, optionsFactory.createAppOptions(dataParser), identifiers.appId)) {
                // When configure returns false, the load ends with the failed-to-load error and no
                // interstitial is requested.
                listener.onInterstitialFailedToLoad(errorFactory.failedToLoadError())
            } else {
                AdColony.requestInterstitial(
                    identifiers.zoneId, AdColonyInterstitialEventListener(listener, errorFactory, this))
            }
        } catch (e: Exception) {
            // Any exception from parsing, configuring or requesting becomes an error carrying its
            // message, so the failure still reaches the listener.
            listener.onInterstitialFailedToLoad(errorFactory.createError(e.message))
        }
    }

    override fun deliverLoadedAd(ad: AdColonyInterstitial) {
        interstitial = ad
    }

    override fun isLoaded(): Boolean = interstitial != null

    override fun showInterstitial() {
        interstitial?.show()
    }

    override fun onInvalidate() {
        // The ad is destroyed before it is dropped. After this, isLoaded is false and
        // showInterstitial does nothing, because interstitial is null.
        interstitial?.destroy()
        interstitial = null
    }
}
