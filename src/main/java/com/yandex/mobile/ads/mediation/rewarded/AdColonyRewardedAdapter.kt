/*
 * Loads an AdColony interstitial zone as a rewarded ad. loadRewardedAd checks the context and ids,
 * configures the SDK with the app id and requests the zone. AdColonyRewardedListener then hands
 * the loaded ad back through accept. isLoaded and showRewardedAd work on that stored ad, and
 * onInvalidate destroys it and detaches the reward listener. Every failure before the request goes
 * straight to the host listener.
 */
package com.yandex.mobile.ads.mediation.rewarded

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
 * Rewarded adapter for the AdColony SDK, which needs an Activity context. Its listener is made the
 * SDK's single reward listener when its ad is shown, and hears the rewards until invalidation.
 */
class AdColonyRewardedAdapter internal constructor() : MediatedRewardedAdapter(),
    AdColonyRewardedListener.AdColonyLoadedAdConsumer {

    private val errorFactory = AdColonyErrorFactory()
    private val optionsFactory = AdColonyOptionsFactory()
    private val adapterInfoProvider = AdColonyAdapterInfoProvider()
    private var rewardedAd: AdColonyInterstitial? = null
    private var rewardedListener: AdColonyRewardedListener? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.getAdapterInfo()

    override fun loadRewardedAd(
        context: Context,
        listener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // A non-Activity context fails before any parsing; past this check the smart-cast Activity
        // is what configure receives.
        if (context !is Activity) {
            listener.onRewardedAdFailedToLoad(errorFactory.activityContextError())
            return
        }
        try {
            val dataParser = MediationDataParser(localExtras, serverExtras)
            val identifiers = dataParser.parseIdentifiers()
            if (identifiers == null) {
                listener.onRewardedAdFailedToLoad(errorFactory.invalidParametersError())
            } else if (!AdColony.configure(context, optionsFactory.createAppOptions(dataParser), identifiers.appId)) {
                listener.onRewardedAdFailedToLoad(errorFactory.failedToLoadError())
            } else {
                // Stored before the request so that showRewardedAd can later make it the SDK's
                // reward listener.
                val rewardedListener = AdColonyRewardedListener(listener, errorFactory, this)
                this.rewardedListener = rewardedListener
                AdColony.requestInterstitial(identifiers.zoneId, rewardedListener)
            }
        } catch (e: Exception) {
            listener.onRewardedAdFailedToLoad(errorFactory.createError(e.message))
        }
    }

    /**
     * Called by AdColonyRewardedListener when the zone delivers an ad; only after this does
     * isLoaded return true.
     */
    override fun accept(ad: AdColonyInterstitial) {
        rewardedAd = ad
    }

    override fun isLoaded(): Boolean = rewardedAd != null

    override fun showRewardedAd() {
        rewardedAd?.let { ad ->
            AdColony.setRewardListener(rewardedListener)
            ad.show()
        }
    }

    override fun onInvalidate() {
        rewardedAd?.destroy()
        rewardedAd = null
        // Clears the SDK-wide reward listener that showRewardedAd set.
        AdColony.removeRewardListener()
    }
}
