/*
 * Gathers StartApp request settings from the object and string parameter maps. These cover
 * targeting (age, gender, tags and location), size, a minimum CPM, video availability and consent,
 * plus the account id, app id and tag, which come from separate keys or a slash-joined composite
 * id. Getters return null or false for missing or ill-typed values rather than throwing.
 */
package com.yandex.mobile.ads.mediation.base;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class StartAppRequestParams {

    /**
     * This fixed value is always what getContextTagsLimit returns, since no parameter overrides
     * it.
     */
    private final static Integer defaultContextTagsLimit = 4;

    @NonNull
    private final Map<String, Object> objectParams;
    @NonNull
    private final Map<String, String> stringParams;

    public StartAppRequestParams(@NonNull final Map<String, Object> objectParams,
                                 @NonNull final Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    @Nullable
    String getAge() {
        String result = null;
        Object age = objectParams.get("age");
        // Only String values are accepted, so an Integer age such as 25 gives null here.
        if (age instanceof String) {
            result = String.valueOf(age);
        }
        return result;
    }

    @Nullable
    String getGender() {
        String result = null;
        Object gender = objectParams.get("gender");
        if (gender instanceof String) {
            result = String.valueOf(gender);
        }
        return result;
    }

    @Nullable
    List<String> getContextTags() {
        List<String> result = null;
        Object contextTags = objectParams.get("context_tags");
        // Any List is returned as it is and its elements are not type-checked, so callers receive
        // whatever the map holds.
        if (contextTags instanceof List) {
            result = (List<String>) contextTags;
        }
        return result;
    }

    @Nullable
    public Integer getHeight() {
        try {
            return (Integer) objectParams.get("height");
        }
        catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    public Integer getWidth() {
        try {
            return (Integer) objectParams.get("width");
        }
        catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    Location getLocation() {
        Location location = null;
        // A missing key or a value that is not a Location gives null.
        if (objectParams.get("location") instanceof Location) {
            location = (Location) objectParams.get("location");
        }
        return location;
    }

    @Nullable
    Double getMinCpm() {
        String stringValue = stringParams.get("min_cpm");
        Double result;
        try {
            // Double.valueOf accepts text such as "0.5". Null text throws NullPointerException and
            // bad text throws NumberFormatException, and both are caught to give null.
            result = Double.valueOf(stringValue);
        }
        catch (Exception ex) {
            result = null;
        }
        return result;
    }

    @Nullable
    Integer getContextTagsLimit() {
        return defaultContextTagsLimit;
    }

    @Nullable
    public Integer parseHeight() {
        try {
            String stringValue = stringParams.get("height");
            return Integer.valueOf(stringValue);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public @Nullable
    Integer parseWidth() {
        try {
            String stringValue = stringParams.get("width");
            return Integer.valueOf(stringValue);
        }
        catch (Exception ex) {
            return null;
        }
    }

    @NonNull
    public StartAppIds getIdentifiers() {
        String accountId = stringParams.get("account_id");
        String appId = stringParams.get("app_id");
        String tag = stringParams.get("tag");

        // The composite id is tried when either id is missing, and it then replaces the account
        // id, the app id and the tag. Example: "acc/app/t1" gives acc, app and t1, while "acc/app"
        // gives a null tag even if a separate tag key was set.
        if (accountId == null || appId == null) {
            String compositeId = stringParams.get("composite_id");
            if (compositeId != null) {
                String[] parts = compositeId.split("/");
                // With fewer than two segments the separate-key values stay as they were, so the
                // returned StartAppIds may hold nulls.
                if (parts.length >= 2) {
                    accountId = parts[0];
                    appId = parts[1];
                    tag = parts.length > 2 ? parts[2] : null;
                }
            }
        }

        return new StartAppIds(accountId, appId, tag);
    }

    @Nullable
    public Boolean getUserConsent() {
        Object userConsent = objectParams.get("user_consent");
        if (userConsent instanceof Boolean) {
            return (Boolean) userConsent;
        }
        return null;
    }

    boolean isVideoAvailable() {
        // Only "true", in any letter case, enables video; a missing key gives false.
        String value = stringParams.get("video_available");
        return Boolean.parseBoolean(value);
    }
}
