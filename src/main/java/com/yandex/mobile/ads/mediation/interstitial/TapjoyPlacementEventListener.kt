/*
 * Relays Tapjoy placement events for an interstitial to the mediated adapter listener. Loading
 * completes in two steps: onRequestSuccess only rejects a placement with no content, and
 * onContentReady reports the load once the content is ready. Show, dismiss and click map onto the
 * listener, with a click also reported as leaving the application. Purchase and reward requests
 * are ignored.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.yandex.mobile.ads.mediation.base.TapjoyErrorFactory

internal class TapjoyPlacementEventListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: TapjoyErrorFactory
) : TJPlacementListener {

    override fun onContentShow(placement: TJPlacement?) {
        adapterListener.onInterstitialShown()
    }

    override fun onPurchaseRequest(
        placement: TJPlacement?,
        actionRequest: TJActionRequest?,
        productId: String?
    ) {
        // don't do anything here
    }

    override fun onContentDismiss(placement: TJPlacement?) {
        adapterListener.onInterstitialDismissed()
    }

    override fun onRequestSuccess(placement: TJPlacement) {
        // A successful request with content available reports nothing here, because the load is
        // reported later from onContentReady.
        if (!placement.isContentAvailable) {
            adapterListener.onInterstitialFailedToLoad(errorFactory.createNoFillError())
        }
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        // The Tapjoy error message is passed through as the request error's description.
        adapterListener.onInterstitialFailedToLoad(errorFactory.createRequestError(error.message))
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        actionRequest: TJActionRequest,
        itemId: String,
        quantity: Int
    ) {
        // don't do anything here
    }

    override fun onContentReady(placement: TJPlacement) {
        if (placement.isContentReady) {
            adapterListener.onInterstitialLoaded()
        } else {
            adapterListener.onInterstitialFailedToLoad(
                errorFactory.createRequestError("Failed to load ad")
            )
        }
    }

    override fun onClick(placement: TJPlacement?) {
        adapterListener.onInterstitialClicked()
        adapterListener.onInterstitialLeftApplication()
    }
}
