/*
 * Creates a Tapjoy placement for the given activity and name. It tags the placement with the
 * mediation name and adapter version, attaches the listeners and optional auction data, and starts
 * the content request. The returned placement is the same object the listeners are attached to.
 */
package com.yandex.mobile.ads.mediation.base

import android.app.Activity
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

internal class TapjoyPlacementLoader {

    fun requestPlacement(
        activity: Activity,
        placementName: String,
        auctionData: HashMap<String, String>?,
        placementListener: TJPlacementListener,
        videoListener: TJPlacementVideoListener?
    ): TJPlacement {
        // The activity is set on Tapjoy before the placement is created, and content is requested
        // last, after every setting is applied.
        Tapjoy.setActivity(activity)
        val tjPlacement = Tapjoy.getPlacement(placementName, placementListener)
        tjPlacement.setMediationName(MEDIATION_NAME)
        tjPlacement.setAdapterVersion(ADAPTER_VERSION)
        tjPlacement.setVideoListener(videoListener)
        if (auctionData != null) {
            tjPlacement.setAuctionData(auctionData)
        }
        tjPlacement.requestContent()
        return tjPlacement
    }

    private companion object {
        const val MEDIATION_NAME = "yandex"
        const val ADAPTER_VERSION = "12.10.0.1"
    }
}
