// Stand-in for the Vungle SDK, written from this project's calls: not the network's own code.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Initializes with an app id, loads placements by id and plays a loaded one through.
 */
public final class Vungle {

    /** Consent as the user gave it. */
    public enum Consent { OPTED_IN, OPTED_OUT }

    static Context appContext;
    private static Consent consentStatus;
    private static final Set<String> loadedPlacements = new HashSet<>();

    private Vungle() {
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onError(new VungleException(6, "No app id"));
        } else {
            appContext = context;
            callback.onSuccess();
        }
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        // The message version is dropped; the SDK keeps it with the consent.
        consentStatus = status;
    }

    public static Consent getConsentStatus() {
        return consentStatus;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (!isInitialized() || placementId == null || placementId.isEmpty()) {
            callback.onError(placementId, new VungleException(3, "No placement id"));
        } else {
            loadedPlacements.add(placementId);
            callback.onAdLoad(placementId);
        }
    }

    public static boolean canPlayAd(String placementId) {
        return loadedPlacements.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!loadedPlacements.remove(placementId)) {
            callback.onError(placementId, new VungleException(3, "Placement not loaded"));
            return;
        }
        // Every play is rewarded and ends completed at once; the SDK reports these only as the ad
        // plays.
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }
}
