/*
 * Bridges AdColony banner view callbacks to the mediation adapter listener. A filled request hands
 * the view to the AdViewConsumer and then reports it loaded. A fill without a view, or an unfilled
 * zone, reports a load failure. Clicks and leaving the app are forwarded, while open and close
 * events are dropped.
 */
package com.yandex.mobile.ads.mediation.banner

import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.AdColonyErrorFactory

internal class AdColonyBannerListener(
    private val adapterListener: MediatedBannerAdapterListener,
    private val errorFactory: AdColonyErrorFactory,
    private val viewConsumer: AdViewConsumer,
) : AdColonyAdViewListener() {

    override fun onClicked(ad: AdColonyAdView?) {
        adapterListener.onAdClicked()
    }

    override fun onOpened(ad: AdColonyAdView?) = Unit
    override fun onClosed(ad: AdColonyAdView?) = Unit

    override fun onLeftApplication(ad: AdColonyAdView?) {
        adapterListener.onAdLeftApplication()
    }

    override fun onRequestFilled(ad: AdColonyAdView?) {
        if (ad != null) {
            // The consumer receives the view before onAdLoaded, so it already holds the view when
            // the adapter listener reacts to the load.
            viewConsumer.consume(ad)
            adapterListener.onAdLoaded(ad)
        } else {
            // A fill that arrives with a null view is treated as a failed load, not a successful
            // one.
            adapterListener.onAdFailedToLoad(
                errorFactory.failedToLoadError()
            )
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        adapterListener.onAdFailedToLoad(
            errorFactory.noEligibleAdsError()
        )
    }

    internal interface AdViewConsumer {

        fun consume(adView: AdColonyAdView)
    }
}
