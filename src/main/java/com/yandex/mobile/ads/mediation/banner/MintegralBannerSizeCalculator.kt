/*
 * Computes a banner AdSize for Mintegral from the server and local dimensions in the extras, and
 * accepts it only if it fits within the screen size the converter reports. The converter defaults
 * to a new DisplayMetricsConverter and can be replaced through the constructor.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.mediation.base.MintegralExtras
import com.yandex.mobile.ads.mediation.base.DisplayMetricsConverter

/**
 * Determines appropriate Mintegral Ad Size.
 */
internal class MintegralBannerSizeCalculator constructor(
    private val screenSizeProvider: DisplayMetricsConverter = DisplayMetricsConverter(),
) {

    /**
     * Determines appropriate Mintegral Ad Size for the specified [mediationDataParser].
     */
    fun calculateAdSize(context: Context, mediationDataParser: MintegralExtras): AdSize? {
        val minWidth = mediationDataParser.serverWidth
        val minHeight = mediationDataParser.serverHeight
        val maxWidth = mediationDataParser.localWidth
        val maxHeight = mediationDataParser.localHeight

        // Server dimensions are used only when all four values are present and each local value is
        // at least its server value. For example, server 300x250 with local 320x480 tries 300x250,
        // while a missing server height tries the local pair.
        return if (isValidSizeRange(minWidth, minHeight, maxWidth, maxHeight)) {
            createAdSizeIfFits(context, minWidth, minHeight)
        } else {
            createAdSizeIfFits(context, maxWidth, maxHeight)
        }
    }

    private fun isValidSizeRange(
        minWidth: Int?,
        minHeight: Int?,
        maxWidth: Int?,
        maxHeight: Int?,
    ): Boolean {
        return minWidth != null && minHeight != null && maxWidth != null && maxHeight != null &&
            maxWidth >= minWidth && maxHeight >= minHeight
    }

    private fun createAdSizeIfFits(context: Context, width: Int?, height: Int?): AdSize? {
        return if (width != null && height != null) {
            val screenWidth = screenSizeProvider.getScreenWidthDp(context)
            val screenHeight = screenSizeProvider.getScreenHeightDp(context)
            // A pair larger than the screen in either direction gives null instead of a reduced
            // size.
            if (width <= screenWidth && height <= screenHeight) {
                AdSize(width, height)
            } else {
                null
            }
        } else {
            null
        }
    }
}
