package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reads the Google Mobile Ads ad unit id, the banner bounds and the user's consent from the
 * mediation extras. The min size is the server's "width" and "height" text; the max size is the
 * request's own "width" and "height" numbers.
 */
public class GoogleMediationParams {

    @NonNull
    private final Map<String, Object> objectParams;
    @NonNull
    private final Map<String, String> stringParams;

    public GoogleMediationParams(@NonNull Map<String, Object> objectParams,
                                 @NonNull Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    @Nullable
    public String getAdUnitId() {
        return stringParams.get("ad_unit_id");
    }

    @Nullable
    public Integer getMinWidth() {
        return parseInteger("width");
    }

    @Nullable
    public Integer getMinHeight() {
        return parseInteger("height");
    }

    @Nullable
    public Integer getMaxWidth() {
        return getInteger("width");
    }

    @Nullable
    public Integer getMaxHeight() {
        return getInteger("height");
    }

    @Nullable
    public Boolean getUserConsent() {
        Object userConsent = objectParams.get("user_consent");
        return userConsent instanceof Boolean ? (Boolean) userConsent : null;
    }

    /**
     * "250" gives 250; an absent value, "250.5" or "abc" give null.
     */
    @Nullable
    private Integer parseInteger(@NonNull String key) {
        try {
            return Integer.valueOf(stringParams.get(key));
        } catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    private Integer getInteger(@NonNull String key) {
        Object value = objectParams.get(key);
        return value instanceof Integer ? (Integer) value : null;
    }
}
