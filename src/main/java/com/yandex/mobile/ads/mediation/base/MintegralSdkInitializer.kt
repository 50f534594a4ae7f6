/*
 * Initializes the Mintegral SDK for the whole process and passes its result to every listener
 * waiting at that moment. The listener list is guarded by the object's monitor, while the SDK
 * callback drains it under that lock and notifies outside it. Once success is recorded, later
 * callers are answered at once without calling the SDK.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

internal object MintegralSdkInitializer {

    /**
     * This flag is set on SDK success and cleared on failure, so an initialize call after a
     * failure tries the SDK again.
     */
    @Volatile
    private var initialized = false
    private val listeners = mutableListOf<MintegralInitListener>()

    private val initStatusListener = object : SDKInitStatusListener {

        override fun onInitSuccess() {
            initialized = true
            // The list is cleared before notifying, so each listener gets at most one result.
            synchronized(this@MintegralSdkInitializer) { listeners.toList().also { listeners.clear() } }
                .forEach { it.onInitSuccess() }
        }

        override fun onInitFail(message: String?) {
            initialized = false
            synchronized(this@MintegralSdkInitializer) { listeners.toList().also { listeners.clear() } }
                .forEach { it.onInitFail(message) }
        }
    }

    @Synchronized
    fun initialize(
        appContext: Context,
        appId: String,
        appKey: String,
        consent: Boolean?,
        initListener: MintegralInitListener,
    ) {
        if (initialized) {
            initListener.onInitSuccess()
        } else {
            // A listener registered twice is stored once and notified once. Until success is
            // recorded, every call still calls the SDK's init again.
            if (listeners.contains(initListener).not()) {
                listeners.add(initListener)
            }
            MBridgeSDKFactory.getMBridgeSDK().apply {
                val sdkProperties = getMBConfigurationMap(appId, appKey)
                // Only an explicit true sends CONSENT_IN, while false and null both send
                // CONSENT_OUT.
                setConsentStatus(appContext, if (consent == true) CONSENT_IN else CONSENT_OUT)
                init(sdkProperties, appContext, initStatusListener)
            }
        }
    }

    @Synchronized
    fun removeListener(initListener: MintegralInitListener) {
        listeners.remove(initListener)
    }

    interface MintegralInitListener {
        fun onInitSuccess()
        fun onInitFail(message: String?)
    }

    private const val CONSENT_IN = 1
    private const val CONSENT_OUT = 0
}
