/*
 * Drives the IronSource interstitial and rewarded adapters through the real InterstitialController
 * and RewardedAdapterLoader under Robolectric, then checks the ordered event log that
 * RecordingAdController collects. Each load test builds a one-network MediationData from an
 * adapter class name plus extras strings, loads it against the activity, and compares the whole
 * log. A separate test builds InitializationParams straight from a map to pin down how credentials
 * are chosen between explicit app_key and instance_id extras and a slash-separated composite_id.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.mediation.base.InitializationParams;
import com.yandex.mobile.ads.mediation.base.IronSourceIdentifiers;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>(null);

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.IronSourceInterstitialAdapter", "app_key", "key", "instance_id", "1")));
        // The load is expected to finish synchronously, because isLoaded is checked right after it
        // with no looper idling.
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        // The list must match exactly and in order, so any extra callback, such as an impression,
        // would fail the test.
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:ironsource",
                "loaded", "shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.IronSourceRewardedAdapter", "composite_id", "key/2")));
        rewarded.loadAd(activity, response);
        assertTrue(rewarded.isAdLoaded());
        rewarded.showAd();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:ironsource",
                "loaded", "shown", "rewarded:null", "dismissed"), controller.events);
        // invalidate releases the loaded ad, after which isAdLoaded must report false.
        rewarded.invalidate(activity);
        assertFalse(rewarded.isAdLoaded());
    }

    @Test
    public void credentialsComeFromExplicitKeysOrCompositeId() {
        // Explicit keys win when both are usable: app_key k and instance_id 3 are taken even
        // though composite_id x/y is also present.
        assertCredentials("k", "3", "app_key", "k", "instance_id", "3", "composite_id", "x/y");
        // An empty app_key counts as missing, so both values come from composite_id abc/42/z,
        // overriding the explicit instance_id 3: abc becomes the app key, 42 the instance id, and
        // z is ignored.
        assertCredentials("abc", "42", "app_key", "", "instance_id", "3", "composite_id", "abc/42/z");
        // composite_id abc/ lacks a second segment, and app_key k alone lacks an instance id; in
        // both cases getCredentials yields null.
        assertNull(credentials("composite_id", "abc/"));
        assertNull(credentials("app_key", "k"));
    }

    @Test
    public void missingIdsFailTheLoad() {
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.IronSourceInterstitialAdapter", "app_key", "key")));
        interstitial.loadAd(activity, response);
        // Only the last event is checked; code 2 with this text is the failure the controller
        // receives when instance_id is absent.
        assertEquals("failed:2:Invalid ad request parameters", controller.events.get(controller.events.size() - 1));
        assertFalse(interstitial.isLoaded());
    }

    /**
     * The data varargs alternate keys and values, as credentials expects.
     */
    private static void assertCredentials(String appKey, String instanceId, String... data) {
        IronSourceIdentifiers identifiers = credentials(data);
        assertEquals(appKey, identifiers.getAppKey());
        assertEquals(instanceId, identifiers.getInstanceId());
    }

    private static IronSourceIdentifiers credentials(String... data) {
        Map<String, String> serverExtras = new HashMap<>();
        // Steps by two, pairing data[i] with data[i + 1]; an odd count would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            serverExtras.put(data[i], data[i + 1]);
        }
        // The local extras are empty, so getCredentials sees only the server extras built above.
        return new InitializationParams(Collections.<String, Object>emptyMap(), serverExtras).getCredentials();
    }
}
