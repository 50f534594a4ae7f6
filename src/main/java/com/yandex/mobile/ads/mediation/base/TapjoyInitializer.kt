/*
 * Shares Tapjoy connection across callers. A call made before Tapjoy is connected queues its
 * callback, stores its consent and issues connect. The single connect listener applies that
 * consent as a GDPR setting on success, then notifies and clears every queued callback. Once
 * Tapjoy is connected, new callers are answered at once.
 */
package com.yandex.mobile.ads.mediation.base

import android.app.Activity
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

internal object TapjoyInitializer {

    private val initCallbacks = ArrayList<TapjoyInitCallback>()
    /**
     * Consent from the latest initialize call that found Tapjoy unconnected; a later call
     * overwrites it before connect completes. When it is null, no privacy settings are touched.
     */
    private var consent: Boolean? = null

    private val connectListener = object : TJConnectListener {
        override fun onConnectSuccess() {
            consent?.let { userConsent ->
                val privacyPolicy = Tapjoy.getPrivacyPolicy()
                privacyPolicy.setSubjectToGDPR(true)
                privacyPolicy.setUserConsent(if (userConsent) "1" else "0")
            }
            // The list is copied and cleared before notifying. A callback that calls initialize or
            // removeCallback therefore does not change the list being iterated, and a later
            // connect result cannot notify it again.
            for (initCallback in initCallbacks.toList().also { initCallbacks.clear() }) {
                initCallback.onSuccess()
            }
        }

        override fun onConnectFailure() {
            for (initCallback in initCallbacks.toList().also { initCallbacks.clear() }) {
                initCallback.onFailure()
            }
        }
    }

    fun initialize(sdkKey: String, consent: Boolean?, activity: Activity, initCallback: TapjoyInitCallback) {
        if (Tapjoy.isConnected()) {
            initCallback.onSuccess()
        } else {
            this.consent = consent
            initCallbacks.add(initCallback)
            Tapjoy.connect(activity, sdkKey, Hashtable(), connectListener)
        }
    }

    /**
     * Lets a caller drop its callback before connect finishes so that it is not notified.
     */
    fun removeCallback(initCallback: TapjoyInitCallback) {
        initCallbacks.remove(initCallback)
    }

    /**
     * Listener to notify about setup process.
     */
    interface TapjoyInitCallback {
        fun onSuccess()
        fun onFailure()
    }
}
