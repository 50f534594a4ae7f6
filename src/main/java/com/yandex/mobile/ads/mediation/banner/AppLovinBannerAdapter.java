package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Banner adapter for the AppLovin SDK: the ad is loaded through the SDK's ad service and rendered
 * by AppLovinBannerListener into a view of the AppLovin size that fits the requested one.
 */
public class AppLovinBannerAdapter extends MediatedBannerAdapter {

    @NonNull
    private final AppLovinAdapterErrorFactory errorFactory;
    @NonNull
    private final AppLovinAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private AppLovinAdView adView;

    AppLovinBannerAdapter() {
        this.errorFactory = new AppLovinAdapterErrorFactory();
        this.adapterInfoProvider = new AppLovinAdapterInfoProvider();
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    void loadBanner(@NonNull Context context,
                    @NonNull MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {
        try {
            String sdkKey = serverExtras.get("sdk_key");
            String zoneId = serverExtras.get("zone_id");
            // Missing ids fail the load before the SDK is reached.
            if (TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(zoneId)) {
                listener.onAdFailedToLoad(errorFactory.createInvalidParametersError());
                return;
            }
            AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
            adView = new AppLovinAdView(sdk, resolveAdSize(localExtras), context);
            AppLovinBannerListener bannerListener = new AppLovinBannerListener(adView, errorFactory, listener);
            adView.setAdClickListener(bannerListener);
            adView.setAdDisplayListener(bannerListener);
            adView.setAdViewEventListener(bannerListener);
            sdk.getAdService().loadNextAdForZoneId(zoneId, bannerListener);
        } catch (Exception exception) {
            listener.onAdFailedToLoad(errorFactory.createInternalError(exception.getMessage()));
        }
    }

    /**
     * The medium rectangle when the requested size holds 300x250, else the leaderboard when it
     * holds 728x90, else the 320x50 banner, which a missing size also gets.
     */
    @NonNull
    private static AppLovinAdSize resolveAdSize(@NonNull Map<String, Object> localExtras) {
        Object width = localExtras.get("width");
        Object height = localExtras.get("height");
        if (width instanceof Integer && height instanceof Integer) {
            if ((Integer) width >= 300 && (Integer) height >= 250) {
                return AppLovinAdSize.MREC;
            }
            if ((Integer) width >= 728 && (Integer) height >= 90) {
                return AppLovinAdSize.LEADER;
            }
        }
        return AppLovinAdSize.BANNER;
    }

    @Override
    void onInvalidate() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
