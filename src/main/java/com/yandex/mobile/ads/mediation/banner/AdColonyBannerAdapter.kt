/*
 * Loads one AdColony banner in order. It checks for an Activity, parses the ids and size from the
 * extras, configures the SDK, and then requests a view whose callbacks go to an
 * AdColonyBannerListener. That listener hands the filled view back through consume, and
 * onInvalidate destroys it. Every check that fails before the request reports to the listener and
 * stops there.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdView
import com.yandex.mobile.ads.mediation.base.AdColonyAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.AdColonyErrorFactory
import com.yandex.mobile.ads.mediation.base.AdColonyOptionsFactory
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediationDataParser

/**
 * Banner adapter for the AdColony SDK, which needs an Activity context. The view is kept from the
 * fill until invalidation.
 */
class AdColonyBannerAdapter internal constructor() : MediatedBannerAdapter(),
    AdColonyBannerListener.AdViewConsumer {

    private val errorFactory = AdColonyErrorFactory()
    private val optionsFactory = AdColonyOptionsFactory()
    private val sizeCalculator = AdColonyBannerSizeCalculator()
    private val adapterInfoProvider = AdColonyAdapterInfoProvider()
    private var adView: AdColonyAdView? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.getAdapterInfo()

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // This check sits outside the try, so a non-Activity context fails without parsing any
        // extras or touching the SDK.
        if (context !is Activity) {
            listener.onAdFailedToLoad(errorFactory.activityContextError())
            return
        }
        try {
            val dataParser = MediationDataParser(localExtras, serverExtras)
            val identifiers = dataParser.parseIdentifiers()
            val adSize = sizeCalculator.calculateAdSize(context, dataParser)
            // Missing ids or a size that fits no screen fail before the SDK is configured.
            if (identifiers == null || adSize == null) {
                listener.onAdFailedToLoad(errorFactory.invalidParametersError())
            } else if (!AdColony.configure(context, optionsFactory.createAppOptions(dataParser), identifiers.appId)) {
                listener.onAdFailedToLoad(errorFactory.failedToLoadError())
            } else {
                // Passing this adapter as the consumer lets the listener give back the filled
                // view, which is kept until invalidation.
                val bannerListener = AdColonyBannerListener(listener, errorFactory, this)
                AdColony.requestAdView(identifiers.zoneId, bannerListener, adSize)
            }
        } catch (e: Exception) {
            // Any exception from parsing, configuring or requesting becomes an error carrying its
            // message, which may be null.
            listener.onAdFailedToLoad(errorFactory.createError(e.message))
        }
    }

    override fun consume(adView: AdColonyAdView) {
        this.adView = adView
    }

    override fun onInvalidate() {
        // Destroying the view and then clearing the field means a second call finds null and does
        // nothing.
        adView?.destroy()
        adView = null
    }
}
