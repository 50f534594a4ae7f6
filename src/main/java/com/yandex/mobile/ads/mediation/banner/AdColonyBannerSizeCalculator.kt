/*
 * Picks an AdColony banner size from the server and local dimensions in the mediation data, and
 * checks it against the screen size the converter reports. calculateAdSize decides which width and
 * height pair to try. createAdSizeIfFits then builds the size only if both values exist and fit
 * the screen; otherwise it returns null.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.adcolony.sdk.AdColonyAdSize
import com.yandex.mobile.ads.mediation.base.DisplayMetricsConverter
import com.yandex.mobile.ads.mediation.base.MediationDataParser

class AdColonyBannerSizeCalculator {

    private val screenSizeProvider = DisplayMetricsConverter()

    fun calculateAdSize(
        context: Context,
        mediationDataParser: MediationDataParser,
    ): AdColonyAdSize? {
        val minWidth = mediationDataParser.parseServerWidth()
        val minHeight = mediationDataParser.parseServerHeight()
        val maxWidth = mediationDataParser.parseLocalWidth()
        val maxHeight = mediationDataParser.parseLocalHeight()

        // Example: server 320x50 with local 728x90 is a valid range, so 320x50 is tried. If any
        // value is missing, or a server value exceeds its local one, the local pair is tried
        // instead, which gives null when it is missing.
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

    private fun createAdSizeIfFits(
        context: Context,
        width: Int?,
        height: Int?
    ): AdColonyAdSize? {
        return if (width != null && height != null) {
            val screenWidth = screenSizeProvider.getScreenWidthDp(context)
            val screenHeight = screenSizeProvider.getScreenHeightDp(context)
            // A pair larger than the screen in either direction gives null rather than a reduced
            // size.
            if (width <= screenWidth && height <= screenHeight) {
                AdColonyAdSize(width, height)
            } else {
                null
            }
        } else {
            null
        }
    }
}
