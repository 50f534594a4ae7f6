// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostShowEvent;

/**
 * A banner view for one location and size: caches its ad, then shows it, telling its listener.
 */
public class ChartboostBanner extends FrameLayout {

    private final String location;
    private ChartboostBannerListener listener;

    public ChartboostBanner(Context context, String location, BannerSize size) {
        super(context);
        this.location = location;
    }

    public void setListener(ChartboostBannerListener listener) {
        this.listener = listener;
    }

    public void cache() {
        if (TextUtils.isEmpty(location)) {
            listener.onAdCached(new ChartboostCacheEvent(), new ChartboostCacheError("No location"));
        } else {
            listener.onAdCached(new ChartboostCacheEvent(), null);
        }
    }

    public void show() {
        listener.onAdShown(new ChartboostShowEvent(), null);
    }
}
