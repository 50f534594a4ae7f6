/*
 * Covers the myTarget interstitial and rewarded adapters through InterstitialController and
 * RewardedAdapterLoader, and tests MyTargetRequestParams on its own. Successful loads are checked
 * against the exact RecordingAdController log. Failures are checked with contains, since
 * loadInterstitial builds and loads a controller in one step and keeps no handle to it.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.model.MediationData;
import com.yandex.mobile.ads.mediation.base.MyTargetRequestParams;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTargetAdaptersTest {

    private static final String INTERSTITIAL = "com.yandex.mobile.ads.mediation.interstitial.MyTargetInterstitialAdapter";
    private final AdResponse<String> response = new AdResponse<>(null);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);

    /**
     * Builds a throwaway InterstitialController and loads it, for tests that only inspect the
     * controller's events.
     */
    private void loadInterstitial(MediationData data) {
        new InterstitialController(controller, response, data).loadAd(activity, response);
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialController ad = new InterstitialController(controller, response,
                mediation(network(INTERSTITIAL, "slot_id", "123")));
        ad.loadAd(activity, response);
        assertTrue(ad.isLoaded());
        ad.show();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:mytarget", "loaded",
                "shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedLoadsFromItsBidShowsAndRewards() {
        // The rewarded request carries bidding_data with bid_id bid in addition to slot_id 123.
        RewardedAdapterLoader ad = new RewardedAdapterLoader(controller, response, mediation(network(
                "com.yandex.mobile.ads.mediation.rewarded.MyTargetRewardedAdapter",
                "slot_id", "123", "bidding_data", "{\"bid_id\":\"bid\"}")));
        ad.loadAd(activity, response);
        assertTrue(ad.isAdLoaded());
        ad.showAd();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:mytarget", "loaded",
                "shown", "rewarded:null", "dismissed"), controller.events);
    }

    @Test
    public void parametersAndNoFill() {
        // Every value here is rejected: slot_id 12a, a bid_id that is the string null, and
        // user_consent yes in the local extras. All three getters must return null.
        MyTargetRequestParams params = new MyTargetRequestParams(Map.of("user_consent", "yes"),
                Map.of("slot_id", "12a", "bidding_data", "{\"bid_id\":\"null\"}"));
        assertNull(params.getSlotId());
        assertNull(params.getBidId());
        assertNull(params.getUserConsent());

        // A slot id of -1 gets past parameter reading and ends in code 4, a no-fill error that
        // quotes the slot id, rather than code 2.
        loadInterstitial(mediation(network(INTERSTITIAL, "slot_id", "-1")));
        assertTrue(controller.events.contains("failed:4:No fill. Invalid slot id: -1"));
    }

    @Test
    public void missingSlotIdFailsTheLoad() {
        // With no extras at all there is no slot_id, so the load fails with code 2.
        loadInterstitial(mediation(network(INTERSTITIAL)));
        assertTrue(controller.events.contains("failed:2:Invalid ad request parameters"));
    }
}
