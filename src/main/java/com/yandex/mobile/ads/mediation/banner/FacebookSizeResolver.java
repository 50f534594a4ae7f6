/*
 * Maps requested banner dimensions to one of three Facebook banner sizes. resolveAdSize chooses
 * between the parsed minimum and the maximum dimensions from the request parameters.
 * pickBannerSize then checks the height against the screen in dp and tests the sizes from largest
 * to smallest.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.yandex.mobile.ads.mediation.base.FacebookScreenSizeHelper;
import com.yandex.mobile.ads.mediation.base.NativeAdParams;

class FacebookSizeResolver {

    @NonNull
    private final FacebookScreenSizeHelper sizeMapper;

    FacebookSizeResolver() {
        this.sizeMapper = new FacebookScreenSizeHelper();
    }

    @Nullable
    AdSize resolveAdSize(@NonNull Context context,
                         @NonNull NativeAdParams nativeAdParams) {
        Integer minHeight = nativeAdParams.parseHeight();
        Integer minWidth = nativeAdParams.parseWidth();
        Integer maxHeight = nativeAdParams.getHeight();
        Integer maxWidth = nativeAdParams.getWidth();
        // The min size is used when both sizes exist and both maxes are at least their mins.
        // Otherwise the max pair is tried.
        boolean isOneSizeRequest = minHeight != null && minWidth != null && maxWidth != null
                && maxHeight != null && maxHeight >= minHeight && maxWidth >= minWidth;
        return isOneSizeRequest ? pickBannerSize(context, minWidth, minHeight)
                : pickBannerSize(context, maxWidth, maxHeight);
    }

    // Picks the largest predefined banner size that fits the given width and height.
    @Nullable
    private AdSize pickBannerSize(@NonNull Context context,
                                  @Nullable Integer width,
                                  @Nullable Integer height) {
        // Only the height is compared with the screen, using heightPixels divided by density and
        // rounded; for example, 1920 px at density 3.0 gives 640 dp.
        boolean hasProperSize = height != null && width != null &&
                height <= Math.round(context.getResources().getDisplayMetrics().heightPixels
                        / context.getResources().getDisplayMetrics().density);
        if (hasProperSize) {
            // The order matters, because a request that meets several thresholds gets the first
            // match. With width 310, both banner checks fail on width, so only the rectangle can
            // match.
            if (height >= AdSize.RECTANGLE_HEIGHT_250.getHeight() && width >= 300) {
                return AdSize.RECTANGLE_HEIGHT_250;
            }
            if (height >= AdSize.BANNER_HEIGHT_90.getHeight() && width >= 320) {
                return AdSize.BANNER_HEIGHT_90;
            }
            if (height >= AdSize.BANNER_HEIGHT_50.getHeight() && width >= 320) {
                return AdSize.BANNER_HEIGHT_50;
            }
        }
        // Null when a value is missing, the height exceeds the screen or no threshold is met.
        return null;
    }
}
