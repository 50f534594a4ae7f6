/*
 * Chooses a fixed Chartboost BannerSize from the server and local dimensions in the extras.
 * calculateBannerSize picks which width and height pair to use. findBannerSize rejects the pair if
 * it is missing or larger than the screen size the calculator reports, then maps it to the first
 * predefined size that fits inside it.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.chartboost.sdk.Banner.BannerSize
import com.yandex.mobile.ads.mediation.base.ChartboostExtras
import com.yandex.mobile.ads.mediation.base.ScreenSizeCalculator

internal class ChartboostBannerSizeCalculator {

    private val screenSizeProvider = ScreenSizeCalculator()

    /**
     * Determines appropriate Chartboost Ad Size for the specified [mediationDataParser].
     */
    fun calculateBannerSize(
        context: Context,
        mediationDataParser: ChartboostExtras,
    ): BannerSize? {
        val minWidth = mediationDataParser.serverWidth
        val minHeight = mediationDataParser.serverHeight
        val maxWidth = mediationDataParser.localWidth
        val maxHeight = mediationDataParser.localHeight

        // The server pair is used only when all four values exist and the local pair is at least
        // as large in both directions. Otherwise the local pair is used, and a missing local value
        // yields null.
        return if (isValidSizeRange(minWidth, minHeight, maxWidth, maxHeight)) {
            findBannerSize(context, minWidth, minHeight)
        } else {
            findBannerSize(context, maxWidth, maxHeight)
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

    private fun findBannerSize(
        context: Context,
        width: Int?,
        height: Int?
    ): BannerSize? {
        return if (width != null && height != null) {
            val screenWidth = screenSizeProvider.getScreenWidth(context)
            val screenHeight = screenSizeProvider.getScreenHeight(context)
            if (width <= screenWidth && height <= screenHeight) {
                // Sizes are tried in the order leaderboard, medium, standard, so a request large
                // enough for several gets the first one. A request smaller than all three gets
                // null.
                when {
                    fitsSize(width, height, BannerSize.LEADERBOARD) -> BannerSize.LEADERBOARD
                    fitsSize(width, height, BannerSize.MEDIUM) -> BannerSize.MEDIUM
                    fitsSize(width, height, BannerSize.STANDARD) -> BannerSize.STANDARD
                    else -> null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun fitsSize(width: Int, height: Int, size: BannerSize): Boolean {
        return height >= BannerSize.getHeight(size) && width >= BannerSize.getWidth(size)
    }
}
