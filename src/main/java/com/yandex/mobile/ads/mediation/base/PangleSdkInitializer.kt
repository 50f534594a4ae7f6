/*
 * Initializes the Pangle SDK and passes its success or failure to every callback queued before the
 * result arrives. If the SDK already reports success, the caller is answered at once. Otherwise
 * the callback is queued and init is called with the app id, a JSON array of name/value pairs and,
 * when consent is known, the GDPR flag.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

internal object PangleSdkInitializer {

    private val initCallbacks = ArrayList<PangleInitCallback>()

    private val initStatusListener = object : TTAdSdk.InitCallback {
        override fun success() {
            // The list is cleared before dispatch, so each callback gets one result.
            for (callback in initCallbacks.toList().also { initCallbacks.clear() }) {
                callback.onInitSuccess()
            }
        }

        override fun fail(code: Int, message: String) {
            for (callback in initCallbacks.toList().also { initCallbacks.clear() }) {
                callback.onError(code, message)
            }
        }
    }

    fun initialize(
        appId: String,
        consent: Boolean?,
        context: Context,
        initCallback: PangleInitCallback,
    ) {
        if (TTAdSdk.isInitSuccess()) {
            initCallback.onInitSuccess()
        } else {
            // There is no duplicate check, so a callback added twice is notified twice, and every
            // call made before success starts another SDK init.
            initCallbacks.add(initCallback)
            val adConfigBuilder = TTAdConfig.Builder()
            adConfigBuilder.appId(appId)
            adConfigBuilder.data(
                "[{\"name\":\"mediation\",\"value\":\"yandex\"},{\"name\":\"adapter_version\",\"value\":\"4.3.0.4.1\"}]"
            )
            // With null consent, no GDPR value is set on the config.
            if (consent != null) {
                // 1 when consent is withheld, 0 when it is given
                adConfigBuilder.setGDPR(if (!consent) 1 else 0)
            }
            TTAdSdk.init(context, adConfigBuilder.build(), initStatusListener)
        }
    }

    /**
     * A callback removed before init finishes receives no result.
     */
    fun removeCallback(initCallback: PangleInitCallback) {
        initCallbacks.remove(initCallback)
    }

    interface PangleInitCallback {
        fun onInitSuccess()
        fun onError(code: Int, message: String)
    }
}
