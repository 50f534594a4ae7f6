package com.yandex.mobile.ads.mediation.base

/**
 * Shared help for the Tapjoy adapters; the adapter info holds one and calls nothing on it yet.
 */
internal class TapjoyAdapterHelper
