// Stand-in for the Vungle SDK, written from this project's calls: not the network's own code.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads banner placements by id at a size and hands out their views.
 */
public final class Banners {

    private static final Map<String, AdConfig.AdSize> loadedBanners = new HashMap<>();

    private Banners() {
    }

    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        if (!Vungle.isInitialized() || placementId == null || placementId.isEmpty()) {
            callback.onError(placementId, new VungleException(3, "No placement id"));
        } else {
            loadedBanners.put(placementId, size);
            callback.onAdLoad(placementId);
        }
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return size != null && size == loadedBanners.get(placementId);
    }

    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        return canPlayAd(placementId, size)
                ? new VungleBanner(Vungle.appContext, placementId, callback)
                : null;
    }
}
