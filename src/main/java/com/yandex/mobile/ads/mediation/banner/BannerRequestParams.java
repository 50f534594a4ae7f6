/*
 * Builds the local extras for a mediated banner request. These are the base provider's extras plus
 * "width" and "height" from the configuration's size info, resolved with the given context. When
 * the configuration has no size info, the base extras are returned unchanged.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.impl.AdConfiguration;
import com.yandex.mobile.ads.impl.MediatedRequestParamsProvider;

import java.util.Map;

class BannerRequestParams extends MediatedRequestParamsProvider {

    BannerRequestParams(@NonNull AdConfiguration adConfiguration) {
        super(adConfiguration);
    }

    @NonNull
    @Override
    public Map<String, Object> createLocalExtras(@NonNull Context context) {
        Map<String, Object> defaultParams = super.createLocalExtras(context);
        SizeInfo adSize = adConfiguration.getSizeInfo();
        if (adSize != null) {
            int width = adSize.getWidth(context);
            int height = adSize.getHeight(context);
            defaultParams.put("width", width);
            defaultParams.put("height", height);
        }
        return defaultParams;
    }
}
