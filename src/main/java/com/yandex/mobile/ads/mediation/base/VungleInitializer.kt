/*
 * Shares Vungle SDK initialization across callers. While the SDK is not yet initialized, each call
 * starts Vungle.init with the application context and queues its callback. The single SDK callback
 * posts to the main thread, where it notifies and clears every queued callback. When consent is
 * given, it is pushed to Vungle on every call, whatever the init state.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

internal object VungleInitializer {

    private val callbacks = ArrayList<VungleInitCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val initCallback = object : InitCallback {
        override fun onSuccess() {
            // Results are posted to the main looper, so queued callbacks run on the main thread
            // and the list is read and cleared there.
            mainHandler.post {
                for (callback in callbacks.toList().also { callbacks.clear() }) {
                    callback.onSuccess()
                }
            }
        }

        override fun onError(exception: VungleException) {
            mainHandler.post {
                // Each result releases every callback queued at that moment; later callers start a
                // new queue.
                for (callback in callbacks.toList().also { callbacks.clear() }) {
                    callback.onError(exception)
                }
            }
        }

        // Auto-cache notifications are ignored.
        override fun onAutoCacheAdAvailable(placementId: String?) {

        }
    }

    fun initialize(appId: String, consent: Boolean?, context: Context, initCallback: VungleInitCallback) {
        // Each call made before the SDK reports initialized issues init again. Once initialized,
        // the caller is answered synchronously on the calling thread.
        if (!Vungle.isInitialized()) {
            Vungle.init(appId, context.applicationContext, this.initCallback)
            callbacks.add(initCallback)
        } else {
            initCallback.onSuccess()
        }

        if (consent != null) {
            val consentStatus = if (consent) {
                Vungle.Consent.OPTED_IN
            } else {
                Vungle.Consent.OPTED_OUT
            }
            Vungle.updateConsentStatus(consentStatus, null)
        }
    }

    /**
     * Lets a caller drop its callback before init finishes so that it is not notified.
     */
    fun removeCallback(initCallback: VungleInitCallback) {
        callbacks.remove(initCallback)
    }

    interface VungleInitCallback {
        fun onSuccess()
        fun onError(exception: Exception)
    }
}
