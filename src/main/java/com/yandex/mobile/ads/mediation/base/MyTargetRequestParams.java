/*
 * Reads myTarget request settings from two maps. Typed values (age, gender, context tags, size and
 * consent) come from the object map, and textual values (size, slot id and bidding JSON) come from
 * the string map. Each getter returns null when its key is missing or its value has the wrong
 * form, so callers must handle null for every value.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyTargetRequestParams {

    @NonNull
    private final Map<String, Object> objectParams;
    @NonNull
    private final Map<String, String> stringParams;

    public MyTargetRequestParams(@NonNull final Map<String, Object> objectParams,
                                 @NonNull final Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    @Nullable
    public String getAge() {
        // Any non-null value is turned into text, so an Integer 25 becomes "25".
        String stringValue = null;
        Object age = objectParams.get("age");
        if (age != null) {
            stringValue = String.valueOf(age);
        }
        return stringValue;
    }

    @Nullable
    public String getBidId() {
        // Expects a JSON object holding a bid_id. Missing data, invalid JSON, a missing bid_id, an
        // empty one or the literal "null" all end in null.
        try {
            String jsonData = stringParams.get("bidding_data");
            if (jsonData == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString turns a JSON null, or any other JSON value, into text, so a JSON null
            // arrives here as "null" and is rejected by the next check.
            String bidId = jsonObject.getString("bid_id");
            if (TextUtils.isEmpty(bidId)) {
                return null;
            }
            if ("null".equals(bidId)) {
                return null;
            } else {
                return bidId;
            }
        } catch (Exception ignored) {}
        return null;
    }

    @Nullable
    public String getGender() {
        String stringValue = null;
        Object gender = objectParams.get("gender");
        if (gender != null) {
            stringValue = String.valueOf(gender);
        }
        return stringValue;
    }

    @Nullable
    public List<String> getContextTags() {
        List<String> result = null;
        Object contextTags = objectParams.get("context_tags");
        if (contextTags instanceof List) {
            List<?> tags = (List<?>) contextTags;
            // The list is accepted only if every element is a String, so one non-String element
            // rejects the whole list; an empty list passes.
            boolean correctTags = true;
            for (Object tag : tags) {
                correctTags &= (tag instanceof String);
            }
            if (correctTags) {
                // The list from the map is returned itself, not a copy.
                result = (List<String>) tags;
            }
        }
        return result;
    }

    @Nullable
    public Integer getHeight() {
        try {
            // A value that is not an Integer throws ClassCastException, which is caught to give
            // null; a missing key gives null directly.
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
    public Integer parseHeight() {
        try {
            String stringValue = stringParams.get("height");
            // Integer.valueOf throws on null or non-numeric text, for example "250px", and the
            // catch turns that into null.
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

    @Nullable
    public Integer getSlotId() {
        try {
            String stringValue = stringParams.get("slot_id");
            // Follows the same rule as the size parsers, so "12345" gives 12345 while a missing
            // key or "abc" gives null.
            return Integer.parseInt(stringValue);
        }
        catch (Exception ex) {
        }
        return null;
    }

    @Nullable
    public Boolean getUserConsent() {
        Object userConsent = objectParams.get("user_consent");
        // Any value that is not a Boolean counts as no consent given and gives null.
        if (userConsent instanceof Boolean) {
            return (Boolean) userConsent;
        }
        return null;
    }
}
