/*
 * Obtains a Tapjoy bidder token. It reads the SDK key from the given server extras and initializes
 * Tapjoy through the shared TapjoyInitializer. Only after a successful connect does it ask the SDK
 * for the user token. Consent is read from local extras, which are empty here, so it is always
 * null. Each failure path reports a message through onBidderTokenFailedToLoad.
 */
package com.yandex.mobile.ads.mediation.base

import android.app.Activity
import android.content.Context
import com.tapjoy.Tapjoy

internal class TapjoyBidderTokenLoader {

    fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        val extrasReader = TapjoyExtrasReader(emptyMap(), extras)
        // Tapjoy connect takes an Activity, so any other context fails at once.
        if (context is Activity) {
            try {
                val identifiers = extrasReader.getIdentifiers()
                val consent = extrasReader.getUserConsent()
                // Identifiers resolve from sdk_key and placement_name or from the composite id.
                // The placement name must be present, but only the SDK key is used here.
                if (identifiers != null) {
                    TapjoyInitializer.initialize(
                        identifiers.sdkKey,
                        consent,
                        context,
                        object : TapjoyInitializer.TapjoyInitCallback {
                            override fun onSuccess() {
                                try {
                                    // This runs after connect succeeds, or at once if Tapjoy is
                                    // already connected. An exception from the token call becomes
                                    // a failure message.
                                    listener.onBidderTokenLoaded(Tapjoy.getUserToken())
                                } catch (throwable: Throwable) {
                                    listener.onBidderTokenFailedToLoad(throwable.toString())
                                }
                            }

                            override fun onFailure() {
                                listener.onBidderTokenFailedToLoad("Tapjoy initialisation error.")
                            }
                        }
                    )
                } else {
                    listener.onBidderTokenFailedToLoad("Invalid token request parameters.")
                }
            } catch (throwable: Throwable) {
                listener.onBidderTokenFailedToLoad(throwable.toString())
            }
        } else {
            listener.onBidderTokenFailedToLoad("TapJoy SDK requires an Activity context to initialize")
        }
    }
}
