/*
 * Robolectric tests of the Unity Ads adapters. Interstitial and rewarded loads run through the
 * host pipelines into a RecordingAdController, and its ordered event strings are compared,
 * including the failure that a second show of one load produces. Another test reaches into the
 * manager's load listener by reflection to check that each load result goes only to the callback
 * registered for its placement. Others call UnityAdsRequestParams directly for ids and consent.
 * Each test builds its own controller, so its events start empty.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.field;
import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory;
import com.yandex.mobile.ads.mediation.base.UnityAdsIds;
import com.yandex.mobile.ads.mediation.base.UnityAdsLoadCallback;
import com.yandex.mobile.ads.mediation.base.UnityAdsLoadListener;
import com.yandex.mobile.ads.mediation.base.UnityAdsManager;
import com.yandex.mobile.ads.mediation.base.UnityAdsRequestParams;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdaptersTest {

    /**
     * Shared by the interstitial test and the failing-load helper below.
     */
    private static final String INTERSTITIAL = "com.yandex.mobile.ads.mediation.interstitial.UnityInterstitialAdapter";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdResponse<String> response = new AdResponse<>(null);

    @Test
    public void interstitialLoadsAndShows() {
        RecordingAdController controller = new RecordingAdController(activity);
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(
                network(INTERSTITIAL, "game_id", "1", "placement_id", "video")));
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:unityads",
                "loaded", "shown", "dismissed"), controller.events);
        // The SDK fails a second show of the same load, and the waterfall hears of it.
        interstitial.show();
        // Only the last event is checked, since the earlier ones already matched the list above.
        assertEquals("failed:2:Placement is not loaded", controller.events.get(controller.events.size() - 1));
        // After invalidate the pipeline no longer reports a loaded ad.
        interstitial.invalidate(activity);
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        RecordingAdController controller = new RecordingAdController(activity);
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(network(
                "com.yandex.mobile.ads.mediation.rewarded.UnityRewardedAdapter", "composite_id", "1/rewarded")));
        rewarded.loadAd(activity, response);
        assertTrue(rewarded.isAdLoaded());
        rewarded.showAd();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:unityads",
                "loaded", "shown", "rewarded:null", "dismissed"), controller.events);
        rewarded.showAd();
        // As with the interstitial, a second show of one load ends in a code 2 failure.
        assertEquals("failed:2:Placement is not loaded", controller.events.get(controller.events.size() - 1));
    }

    @Test
    public void aFailedLoadFailsOnlyItsOwnPlacement() throws Exception {
        // The manager returned by getInstance holds its load listener in a private field, which is
        // read here by reflection.
        UnityAdsLoadListener loadListener = (UnityAdsLoadListener) field(
                UnityAdsManager.getInstance(new UnityAdsErrorFactory()), "loadListener");
        // addCallback is private, so it is found with getDeclaredMethod and opened with
        // setAccessible before it is invoked.
        Method addCallback = UnityAdsLoadListener.class.getDeclaredMethod(
                "addCallback", String.class, UnityAdsLoadCallback.class);
        addCallback.setAccessible(true);
        List<String> events = new ArrayList<>();
        UnityAdsLoadCallback first = callback("first", events);
        UnityAdsLoadCallback second = callback("second", events);
        addCallback.invoke(loadListener, "first", first);
        addCallback.invoke(loadListener, "second", second);
        // The failure names only placement first, so only the first callback hears it, with the
        // message No fill as its error description.
        loadListener.onUnityAdsFailedToLoad("first", UnityAds.UnityAdsLoadError.INITIALIZE_FAILED, "No fill");
        // A load of placement second reaches only the second callback.
        loadListener.onUnityAdsAdLoaded("second");
        assertEquals(Arrays.asList("first:failed:No fill", "second:loaded"), events);
        // The callbacks are held weakly, so they are kept alive to here.
        Reference.reachabilityFence(first);
        Reference.reachabilityFence(second);
    }

    /**
     * Each callback prefixes its events with its name, so the shared list shows which placement
     * got which result.
     */
    private static UnityAdsLoadCallback callback(String name, List<String> events) {
        return new UnityAdsLoadCallback() {
            @Override
            public void onAdLoaded() {
                events.add(name + ":loaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                events.add(name + ":failed:" + error.getDescription());
            }
        };
    }

    @Test
    public void idsAndConsentAreRead() {
        // When game_id and placement_id are both present, the composite x/y is ignored.
        UnityAdsIds ids = params("game_id", "g", "placement_id", "p", "composite_id", "x/y").getIdentifiers();
        assertEquals("g", ids.getGameId());
        assertEquals("p", ids.getPlacementId());
        // Without placement_id, the composite's first two parts replace both ids, so x/y/z gives x
        // and y and the z is dropped.
        ids = params("game_id", "g", "composite_id", "x/y/z").getIdentifiers();
        assertEquals("x", ids.getGameId());
        assertEquals("y", ids.getPlacementId());
        // A one-part composite is not used: the game id stays g and there is no placement.
        ids = params("game_id", "g", "composite_id", "x").getIdentifiers();
        assertEquals("g", ids.getGameId());
        assertNull(ids.getPlacementId());

        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("user_consent", "true");
        // Consent given as the string true is not read and gives null; a Boolean value counts, as
        // the false case shows.
        assertNull(new UnityAdsRequestParams(localExtras, new HashMap<String, String>()).getUserConsent());
        localExtras.put("user_consent", false);
        assertEquals(false, new UnityAdsRequestParams(localExtras, new HashMap<String, String>()).getUserConsent());
    }

    @Test
    public void missingPlacementOrActivityFailsTheLoad() {
        // No placement id is given, so the load fails even with an Activity.
        assertLoadFails(activity, "game_id", "1");
        // The placement is present, but an application context is not an Activity, which fails the
        // load as well.
        assertLoadFails(activity.getApplicationContext(), "game_id", "1", "placement_id", "banner");
    }

    private void assertLoadFails(Context context, String... data) {
        // Each call gets a fresh controller built on the context under test, so each check sees
        // only its own events.
        RecordingAdController controller = new RecordingAdController(context);
        new InterstitialController(controller, response, mediation(network(INTERSTITIAL, data))).loadAd(context, response);
        assertEquals("failed:2:Invalid ad request parameters", controller.events.get(controller.events.size() - 1));
    }

    private static UnityAdsRequestParams params(String... data) {
        Map<String, String> serverExtras = new HashMap<>();
        // Entries run key then value; an odd count of arguments throws
        // ArrayIndexOutOfBoundsException on the last key, unlike network, which drops it.
        for (int i = 0; i < data.length; i += 2) {
            serverExtras.put(data[i], data[i + 1]);
        }
        return new UnityAdsRequestParams(new HashMap<String, Object>(), serverExtras);
    }
}
