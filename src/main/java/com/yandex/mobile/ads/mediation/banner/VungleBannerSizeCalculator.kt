/*
 * Maps a Vungle banner request to one of three fixed AdConfig sizes, using the server and local
 * dimensions in the extras and the screen size from ScreenDimensions. calculateAdSize chooses the
 * dimension pair, and findAdSize checks that pair against the screen and picks a size. fitsSize
 * tests whether a predefined size lies within the pair.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.vungle.warren.AdConfig.AdSize
import com.yandex.mobile.ads.mediation.base.ScreenDimensions
import com.yandex.mobile.ads.mediation.base.VungleExtrasReader

internal class VungleBannerSizeCalculator {

    private val screenSizeProvider = ScreenDimensions()

    fun calculateAdSize(
        context: Context,
        mediationDataParser: VungleExtrasReader,
    ): AdSize? {
        val minWidth = mediationDataParser.serverWidth
        val minHeight = mediationDataParser.serverHeight
        val maxWidth = mediationDataParser.localWidth
        val maxHeight = mediationDataParser.localHeight

        // The server pair is used only when all four values exist and each local value is at least
        // its server value. Otherwise the local pair, which may be null, is tried.
        return if (isValidSizeRange(minWidth, minHeight, maxWidth, maxHeight)) {
            findAdSize(context, minWidth, minHeight)
        } else {
            findAdSize(context, maxWidth, maxHeight)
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

    private fun findAdSize(
        context: Context,
        width: Int?,
        height: Int?,
    ): AdSize? {
        return if (width != null && height != null) {
            val screenWidth = screenSizeProvider.getScreenWidthDp(context)
            val screenHeight = screenSizeProvider.getScreenHeightDp(context)
            if (width <= screenWidth && height <= screenHeight) {
                // BANNER_LEADERBOARD is checked first, then BANNER, then BANNER_SHORT. The first
                // size whose width and height both fit within the request is returned; if none
                // fits, the result is null.
                when {
                    fitsSize(width, height, AdSize.BANNER_LEADERBOARD) -> AdSize.BANNER_LEADERBOARD
                    fitsSize(width, height, AdSize.BANNER) -> AdSize.BANNER
                    fitsSize(width, height, AdSize.BANNER_SHORT) -> AdSize.BANNER_SHORT
                    else -> null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun fitsSize(width: Int, height: Int, size: AdSize): Boolean {
        return height >= size.height && width >= size.width
    }
}
