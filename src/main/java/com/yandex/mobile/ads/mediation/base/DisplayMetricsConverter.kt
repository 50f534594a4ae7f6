/*
 * Converts the current screen width or height from pixels to dp using the context's display
 * metrics, rounding to the nearest whole dp.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Converter for display metrics (pixels to density-independent pixels).
 */
class DisplayMetricsConverter {
    fun getScreenHeightDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return pixelsToDp(metrics.heightPixels, metrics)
    }

    fun getScreenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return pixelsToDp(metrics.widthPixels, metrics)
    }

    private fun pixelsToDp(pixels: Int, metrics: DisplayMetrics): Int {
        // A zero density returns 0 instead of dividing by it. For example, 1080 px at density 2.75
        // gives 392.7, which rounds to 393.
        return if (metrics.density != 0f) {
            (pixels / metrics.density).roundToInt()
        } else {
            0
        }
    }
}
