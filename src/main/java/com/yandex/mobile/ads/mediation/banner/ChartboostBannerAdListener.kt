/*
 * Adapts Chartboost banner events to the mediation adapter listener for one banner view.
 * cacheBanner starts caching. A successful cache reports the view as loaded and defers show()
 * until the view is attached to a window, while a cache error reports a load failure. Shows and
 * clicks are forwarded only when they carry no error.
 */
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.chartboost.sdk.ChartboostBanner
import com.chartboost.sdk.ChartboostBannerListener
import com.chartboost.sdk.Events.ChartboostCacheError
import com.chartboost.sdk.Events.ChartboostCacheEvent
import com.chartboost.sdk.Events.ChartboostClickError
import com.chartboost.sdk.Events.ChartboostClickEvent
import com.chartboost.sdk.Events.ChartboostShowError
import com.chartboost.sdk.Events.ChartboostShowEvent
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

internal class ChartboostBannerAdListener(
    private val bannerView: ChartboostBanner,
    private val bannerAdapterListener: MediatedBannerAdapterListener,
    private val errorFactory: ChartboostErrorFactory,
) : ChartboostBannerListener {

    override fun onAdShown(event: ChartboostShowEvent?, error: ChartboostShowError?) {
        if (error == null) {
            bannerAdapterListener.onAdImpression()
        }
    }

    override fun onAdCached(event: ChartboostCacheEvent?, error: ChartboostCacheError?) {
        // The error's string form becomes the message passed to the error factory.
        if (error != null) {
            bannerAdapterListener.onAdFailedToLoad(
                errorFactory.createError(error.toString())
            )
        } else {
            // Show the banner once it gets attached to a window
            bannerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    bannerView.show()
                    // Removing the listener keeps later re-attachments from calling show() again,
                    // so each successful cache shows the banner on one attach only.
                    bannerView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
            bannerAdapterListener.onAdLoaded(bannerView)
        }
    }

    override fun onAdClicked(event: ChartboostClickEvent?, error: ChartboostClickError?) {
        if (error == null) {
            // Each error-free click reports both a click and leaving the application.
            bannerAdapterListener.onAdClicked()
            bannerAdapterListener.onAdLeftApplication()
        }
    }

    /**
     * Starts caching Chartboost Banner.
     */
    fun cacheBanner() {
        bannerView.cache()
    }
}
