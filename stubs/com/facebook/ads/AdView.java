// Stand-in for the Facebook Audience Network SDK: only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * A banner view for one placement. A load with a placement id succeeds; one without fails.
 */
public class AdView extends View implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Answers at once for any non-empty placement id, while the real view loads over the network
     * and can report no fill.
     */
    public void loadAd(AdViewLoadConfig config) {
        if (TextUtils.isEmpty(placementId)) {
            config.listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "No placement id"));
        } else {
            config.listener.onAdLoaded(this);
        }
    }

    public void destroy() {
    }

    public static class AdViewLoadConfigBuilder {

        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {

        private final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
