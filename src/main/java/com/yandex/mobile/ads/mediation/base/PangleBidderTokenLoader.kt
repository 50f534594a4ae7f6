/*
 * Gets a Pangle bidding token. It reads identifiers and consent from the server extras,
 * initializes the SDK through PangleSdkInitializer and, after success, asks the SDK for the token.
 * The listener receives the token or a failure message, possibly later, if initialization is still
 * pending.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

internal class PangleBidderTokenLoader {

    fun loadBidderToken(
        context: Context,
        serverExtras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        val extrasReader = ExtrasReader(emptyMap(), serverExtras)
        runCatching {
            val identifiers = extrasReader.getIdentifiers()
            val userConsent = extrasReader.getUserConsent()

            // Without identifiers, no SDK call is made and the request fails immediately.
            if (identifiers != null) {
                PangleSdkInitializer.initialize(
                    appId = identifiers.appId,
                    consent = userConsent,
                    context,
                    object : PangleSdkInitializer.PangleInitCallback {
                        override fun onInitSuccess() {
                            // Exceptions while fetching or delivering the token are reported with
                            // their text.
                            runCatching {
                                listener.onBidderTokenLoaded(TTAdSdk.getAdManager().getBiddingToken())
                            }.apply {
                                exceptionOrNull()?.let {
                                    listener.onBidderTokenFailedToLoad(it.toString())
                                }
                            }
                        }

                        override fun onError(code: Int, message: String) {
                            listener.onBidderTokenFailedToLoad("Pangle initialisation error. $message")
                        }
                    }
                )
            } else {
                listener.onBidderTokenFailedToLoad("Invalid token request parameters.")
            }
        }.apply {
            // Catches exceptions thrown while reading extras or starting initialization and
            // reports their text.
            exceptionOrNull()?.let {
                listener.onBidderTokenFailedToLoad(it.toString())
            }
        }
    }
}
