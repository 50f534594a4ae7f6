/*
 * Reads native ad settings from the string and object parameter maps. These are an AdChoices
 * corner position mapped from a name to an integer, a single-icon flag, a bid id from bidding
 * JSON, size and a placement id. No getter throws; absent or malformed values yield the default
 * position, false or null.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeAdParams {

    // acceptable values: 51 (top_left), 53 (top_right), 83 (bottom_left), 85 (bottom_right)
    private final static Integer defaultAdChoicesPosition = 53;
    /**
     * Names must match exactly in lower case, so "Top_Left" is not found and the default is used.
     */
    private final static Map<String, Integer> adChoicesPositions = new HashMap<String, Integer>() {{
        put("top_left", 51);
        put("top_right", 53);
        put("bottom_left", 83);
        put("bottom_right", 85);
    }};

    @NonNull
    private final Map<String, Object> objectParams;
    @NonNull
    private final Map<String, String> stringParams;

    public NativeAdParams(@NonNull Map<String, Object> objectParams,
                          @NonNull Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    @NonNull
    public Integer getAdChoicesPosition() {
        String value = stringParams.get("ad_choices");
        // An absent key makes value null; HashMap accepts a null key and returns null for it, so
        // the default of 53 is used.
        Integer intValue = adChoicesPositions.get(value);
        if (intValue == null) {
            return defaultAdChoicesPosition;
        }
        return intValue;
    }

    public boolean isAdChoicesSingleIcon() {
        String value = stringParams.get("ad_choices_single_icon");
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text gives false.
        return Boolean.parseBoolean(value);
    }

    @Nullable
    public String getBidId() {
        try {
            String jsonData = stringParams.get("bidding_data");
            if (jsonData == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString renders a JSON null as the text "null", which the checks below turn into
            // null.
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
    public Integer getHeight() {
        try {
            // A value that is not an Integer throws ClassCastException, which is caught to give
            // null.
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
    public String getPlacementId() {
        return stringParams.get("placement_id");
    }

    @Nullable
    public Integer parseHeight() {
        try {
            String stringValue = stringParams.get("height");
            // Integer.valueOf throws on null or non-numeric text, and the catch returns null
            // instead.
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

}
