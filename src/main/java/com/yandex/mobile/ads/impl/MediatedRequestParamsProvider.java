/*
 * Builds a new map on every call from whatever the configuration holds at that moment, so each
 * adapter gets its own map. Values go in as stored, with no conversion. For example, a null gender
 * and age "25" yield a map holding only age.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the local extras that every adapter receives from the request's settings. Absent values
 * are left out.
 */
public class MediatedRequestParamsProvider {

    @NonNull
    protected final AdConfiguration adConfiguration;

    public MediatedRequestParamsProvider(@NonNull AdConfiguration adConfiguration) {
        this.adConfiguration = adConfiguration;
    }

    @NonNull
    public Map<String, Object> createLocalExtras(@NonNull Context context) {
        Map<String, Object> localExtras = new HashMap<>();
        putIfPresent(localExtras, "age", adConfiguration.getAge());
        putIfPresent(localExtras, "gender", adConfiguration.getGender());
        putIfPresent(localExtras, "context_tags", adConfiguration.getContextTags());
        putIfPresent(localExtras, "location", adConfiguration.getLocation());
        putIfPresent(localExtras, "user_consent", adConfiguration.getUserConsent());
        return localExtras;
    }

    /**
     * Skipping nulls lets an adapter detect an unset value by the key's absence. A Boolean false,
     * an empty list or an empty string is still put in.
     */
    private static void putIfPresent(@NonNull Map<String, Object> extras, @NonNull String key, Object value) {
        if (value != null) {
            extras.put(key, value);
        }
    }
}
