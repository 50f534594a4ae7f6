/*
 * Reports screen width and height in dp by dividing the display's pixel sizes by its density and
 * rounding the result.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

internal class ScreenSizeCalculator {

    fun getScreenWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels.toDp(metrics)
    }

    fun getScreenHeight(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.heightPixels.toDp(metrics)
    }

    /**
     * Example: 1080 px at density 2.625 gives 411.43, which rounds to 411. A zero density returns
     * 0 instead of dividing by zero.
     */
    private fun Int.toDp(metrics: DisplayMetrics): Int {
        if (metrics.density == 0f) return 0
        return (this / metrics.density).roundToInt()
    }
}
