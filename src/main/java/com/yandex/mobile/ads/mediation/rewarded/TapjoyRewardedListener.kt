/*
 * Handles Tapjoy placement and video callbacks for a MediatedRewardedAdapterListener. Loading
 * takes two steps: onRequestSuccess only fails the load when no content is available, and success
 * is reported later from onContentReady. Video completion is the reward signal, while purchase and
 * reward requests, video start and video errors are ignored.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.yandex.mobile.ads.mediation.base.TapjoyErrorFactory

internal class TapjoyRewardedListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: TapjoyErrorFactory
) : TJPlacementListener,
    TJPlacementVideoListener {

    override fun onRequestSuccess(placement: TJPlacement) {
        // When content is available nothing is reported here, and the outcome waits for
        // onContentReady.
        if (!placement.isContentAvailable) {
            adapterListener.onRewardedAdFailedToLoad(errorFactory.createNoFillError())
        }
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        // The TJError message becomes the error text.
        adapterListener.onRewardedAdFailedToLoad(errorFactory.createRequestError(error.message))
    }

    override fun onContentReady(placement: TJPlacement) {
        if (placement.isContentReady) {
            adapterListener.onRewardedAdLoaded()
        } else {
            adapterListener.onRewardedAdFailedToLoad(errorFactory.createRequestError("Failed to load ad"))
        }
    }

    override fun onContentShow(placement: TJPlacement?) {
        adapterListener.onRewardedAdShown()
    }

    override fun onClick(placement: TJPlacement?) {
        // A click is reported both as a click and as leaving the app.
        adapterListener.onRewardedAdClicked()
        adapterListener.onRewardedAdLeftApplication()
    }

    override fun onContentDismiss(placement: TJPlacement?) {
        adapterListener.onRewardedAdDismissed()
    }

    override fun onVideoComplete(placement: TJPlacement) {
        // The SDK gives no amount or name here, so the reward is null.
        adapterListener.onRewarded(null)
    }

    override fun onPurchaseRequest(
        placement: TJPlacement?,
        actionRequest: TJActionRequest?,
        productId: String?
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        actionRequest: TJActionRequest,
        itemId: String,
        quantity: Int
    ) {
    }

    override fun onVideoStart(placement: TJPlacement) {
    }

    override fun onVideoError(placement: TJPlacement, errorMessage: String) {
    }
}
