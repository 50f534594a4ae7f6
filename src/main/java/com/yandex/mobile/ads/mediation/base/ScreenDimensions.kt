/*
 * Converts the display's pixel width and height, taken from the context's resources, into
 * density-independent units rounded to the nearest whole dp.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

internal class ScreenDimensions {

    fun getScreenWidthDp(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return pixelsToDp(displayMetrics.widthPixels, displayMetrics)
    }

    fun getScreenHeightDp(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return pixelsToDp(displayMetrics.heightPixels, displayMetrics)
    }

    private fun pixelsToDp(pixels: Int, metrics: DisplayMetrics): Int {
        // A zero density would divide to infinity, so it maps to 0 instead. For example, 1080 px
        // at density 2.625 gives 411.43, which rounds to 411.
        return if (metrics.density != 0f) {
            (pixels / metrics.density).roundToInt()
        } else 0
    }
}
