/*
 * Reads Unity Ads ids and consent from the mediation parameter maps. The ids come from separate
 * keys or, when either is missing, from a slash-joined composite id.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class UnityAdsRequestParams {

    @NonNull
    private final Map<String, Object> objectParams;
    @NonNull
    private final Map<String, String> stringParams;

    public UnityAdsRequestParams(@NonNull Map<String, Object> objectParams,
                                 @NonNull Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    public @NonNull
    UnityAdsIds getIdentifiers() {
        String gameId = stringParams.get("game_id");
        String placementId = stringParams.get("placement_id");

        // The composite id replaces both values, so "g1/p1" gives game g1 and placement p1; "g1"
        // alone keeps the separate-key values, which may be null.
        if (gameId == null || placementId == null) {
            String compositeId = stringParams.get("composite_id");
            if (compositeId != null) {
                String[] parts = compositeId.split("/");
                if (parts.length >= 2) {
                    gameId = parts[0];
                    placementId = parts[1];
                }
            }
        }

        return new UnityAdsIds(gameId, placementId);
    }

    @Nullable
    public Boolean getUserConsent() {
        Object userConsent = objectParams.get("user_consent");
        // Any value that is not a Boolean, such as the text "true", gives null.
        if (userConsent instanceof Boolean) {
            return (Boolean) userConsent;
        }
        return null;
    }
}
