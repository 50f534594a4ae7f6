/*
 * Immutable pair of a Unity game id and a placement id, as getIdentifiers in UnityAdsRequestParams
 * produces it. Either id may be null when neither the separate keys nor the composite id supplied
 * it.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.Nullable;

public class UnityAdsIds {

    @Nullable
    private final String gameId;
    @Nullable
    private final String placementId;

    UnityAdsIds(@Nullable String gameId, @Nullable String placementId) {
        this.gameId = gameId;
        this.placementId = placementId;
    }

    @Nullable
    public String getGameId() {
        return gameId;
    }

    @Nullable
    public String getPlacementId() {
        return placementId;
    }
}
