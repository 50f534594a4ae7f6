/*
 * Builds AdRequestError values with numeric codes. Show errors always get code 1 and load errors
 * code 2, while createAdError looks its code up from the description text and appends the ad's own
 * message.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.Ad;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.HashMap;
import java.util.Map;

public class AdRequestErrorFactory {

    /**
     * Keys must match the description passed to createAdError exactly, including case; any other
     * text falls back to code 1.
     */
    private static final Map<String, Integer> errorMessages = new HashMap<String, Integer>() {{
        put("Invalid ad request parameters", 2);
        put("Failed to load ad", 2);
        put("Failed to show ad", 1);
    }};

    @NonNull
    public AdRequestError createShowError(@NonNull String errorDescription) {
        return new AdRequestError(1, errorDescription);
    }

    @NonNull
    public AdRequestError createLoadError(@NonNull String errorDescription) {
        return new AdRequestError(2, errorDescription);
    }

    @NonNull
    public AdRequestError createAdError(@Nullable Ad ad, @NonNull String errorDescription) {
        // Example: "Failed to load ad" gives code 2, and an unknown text such as "Timeout" gives
        // code 1.
        Integer code = errorMessages.get(errorDescription);
        int errorCode = code != null ? code : 1;
        // The ad's own error message is appended when available
        String adErrorMessage = ad != null && ad.getErrorMessage() != null ? ". " + ad.getErrorMessage() : "";
        return new AdRequestError(errorCode, errorDescription + adErrorMessage);
    }

}
