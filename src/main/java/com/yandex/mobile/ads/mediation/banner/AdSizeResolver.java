/*
 * Chooses a Google AdSize for a mediated banner from the min and max width and height in the
 * mediation parameters, returning null when no usable size fits on the screen. resolveAdSize picks
 * which pair to use, and createAdSize checks that pair against the display size in dp.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.yandex.mobile.ads.mediation.base.GoogleMediationParams;
import com.yandex.mobile.ads.mediation.base.GoogleScreenSizeHelper;

class AdSizeResolver {

    @NonNull
    private final GoogleScreenSizeHelper sizeCalculator;

    AdSizeResolver() {
        this.sizeCalculator = new GoogleScreenSizeHelper();
    }

    @Nullable
    AdSize resolveAdSize(@NonNull Context context,
                         @NonNull GoogleMediationParams mediationParams) {
        Integer minWidth = mediationParams.getMinWidth();
        Integer minHeight = mediationParams.getMinHeight();
        Integer maxWidth = mediationParams.getMaxWidth();
        Integer maxHeight = mediationParams.getMaxHeight();
        boolean hasAllSizeParams = minWidth != null && minHeight != null
                && maxWidth != null && maxHeight != null;
        // The min pair is used only when all four values exist and each max is at least its min,
        // e.g. min 320x50 with max 728x90. Otherwise the max pair is tried, and if that pair
        // contains a null the result is null.
        boolean isOneSizeRequest = hasAllSizeParams
                && maxWidth >= minWidth && maxHeight >= minHeight;
        return isOneSizeRequest ? createAdSize(context, minWidth, minHeight)
                : createAdSize(context, maxWidth, maxHeight);
    }

    // The size must fit into the screen, measured in dp.
    @Nullable
    private AdSize createAdSize(@NonNull Context context,
                                @Nullable Integer width,
                                @Nullable Integer height) {
        // Pixels are divided by density and rounded to get dp. A 1080-pixel-wide screen at density
        // 2.625 gives 411.43, rounded to 411, so a requested width of 412 is rejected; the same
        // check is applied to the height.
        boolean hasProperSize = width != null && height != null &&
                width <= Math.round(context.getResources().getDisplayMetrics().widthPixels
                        / context.getResources().getDisplayMetrics().density) &&
                height <= Math.round(context.getResources().getDisplayMetrics().heightPixels
                        / context.getResources().getDisplayMetrics().density);
        return hasProperSize ? new AdSize(width, height) : null;
    }
}
