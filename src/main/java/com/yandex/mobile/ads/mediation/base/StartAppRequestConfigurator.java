package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.model.AdPreferences;

import java.util.List;

/**
 * Applies StartAppRequestParams to the StartApp SDK: starts it with the account and app ids and
 * the user's consent, and turns the tag, targeting and context tags into the ad preferences of a
 * load.
 */
public class StartAppRequestConfigurator {

    /**
     * Consent is passed on only when the request knows it.
     */
    public void initializeSdk(@NonNull Context context, @NonNull StartAppRequestParams params) {
        Boolean userConsent = params.getUserConsent();
        if (userConsent != null) {
            StartAppSDK.setUserConsent(context, userConsent);
        }
        StartAppIds ids = params.getIdentifiers();
        StartAppSDK.init(context, ids.getAccountId(), ids.getAppId());
    }

    @NonNull
    public AdPreferences createAdPreferences(@NonNull StartAppRequestParams params) {
        AdPreferences adPreferences = new AdPreferences();
        adPreferences.setAdTag(params.getIdentifiers().getTag());
        adPreferences.setAge(params.getAge());
        adPreferences.setGender(params.getGender());
        adPreferences.setLocation(params.getLocation());
        adPreferences.setMinCpm(params.getMinCpm());
        // The first tags, up to the limit, go as the keywords, comma-separated.
        List<String> contextTags = params.getContextTags();
        if (contextTags != null && !contextTags.isEmpty()) {
            adPreferences.setKeywords(String.join(",",
                    contextTags.subList(0, Math.min(contextTags.size(), params.getContextTagsLimit()))));
        }
        return adPreferences;
    }
}
