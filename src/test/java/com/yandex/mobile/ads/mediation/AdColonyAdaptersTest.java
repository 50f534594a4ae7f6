/*
 * Exercises the AdColony banner, interstitial and rewarded adapters through the host loaders on a
 * Robolectric activity. RecordingAdController turns each callback into a string event, so a test
 * can compare the sequence it expects. Each adapter is named by its full class name inside the
 * network data that network() and mediation() build. Ids come either from a composite_id or from
 * separate app_id and zone_id entries. The id parser and banner size calculator are also called
 * directly, with map() building their local and server extras.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.adcolony.sdk.AdColonyAdView;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.mediation.banner.AdColonyBannerSizeCalculator;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.base.AdColonyIdentifiers;
import com.yandex.mobile.ads.mediation.base.MediationDataParser;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdaptersTest {

    /**
     * Joined with short names such as "banner.AdColonyBannerAdapter", so every loader receives a
     * full class name to look the adapter up by.
     */
    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity,
     * controller and event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("ad");

    @Test
    public void bannerLoadsZoneViewIntoContainer() {
        // The banner loader reads the requested size from the controller's ad configuration, so it
        // is set before the loader is built.
        controller.adConfiguration.setSizeInfo(new SizeInfo(320, 50));
        // The composite "app/zone" splits into app id "app" and zone "zone"; the last assertion
        // expects that zone on the created view.
        new BannerAdapterLoader(controller, response, mediation(network(PACKAGE + "banner.AdColonyBannerAdapter",
                "composite_id", "app/zone"))).loadAd(activity, response);
        // Banner loading finishes in tasks posted to the main looper; idling runs them before the
        // events are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.events.containsAll(Arrays.asList("adInfo:adcolony", "loaded")));
        // The AdColony view is expected as the container's first child, and the cast fails if any
        // other view is there.
        assertEquals("zone", ((AdColonyAdView) controller.container.getChildAt(0)).getZoneId());
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.AdColonyInterstitialAdapter", "app_id", "app", "zone_id", "zone")));
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        // Load events are cleared so that only what show() produces is compared: "shown" and then
        // "dismissed".
        controller.events.clear();
        interstitial.show();
        assertEquals(Arrays.asList("shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.AdColonyRewardedAdapter", "app_id", "app", "zone_id", "zone")));
        rewarded.loadAd(activity, response);
        assertTrue(rewarded.isAdLoaded());
        controller.events.clear();
        rewarded.showAd();
        // The reward event sits between "shown" and "dismissed" and carries "1 reward".
        assertEquals(Arrays.asList("shown", "rewarded:1 reward", "dismissed"), controller.events);
        // After invalidate the same loader must report that it is no longer loaded.
        rewarded.invalidate(activity);
        assertFalse(rewarded.isAdLoaded());
    }

    @Test
    public void adIsLoadedWhenTheControllerHearsOfIt() {
        List<Boolean> loadedInCallback = new ArrayList<>();
        // One-element arrays let the anonymous controller below reach loaders that are assigned
        // after it is built, since captured locals must be effectively final.
        InterstitialController[] interstitial = new InterstitialController[1];
        RewardedAdapterLoader[] rewarded = new RewardedAdapterLoader[1];
        RecordingAdController checking = new RecordingAdController(activity) {
            @Override
            public void onAdLoaded() {
                // rewarded[0] is still null during the interstitial load, which picks which loader
                // to ask; two loads give exactly two entries, both expected true.
                loadedInCallback.add(rewarded[0] == null ? interstitial[0].isLoaded() : rewarded[0].isAdLoaded());
            }
        };
        interstitial[0] = new InterstitialController(checking, response, mediation(
                network(PACKAGE + "interstitial.AdColonyInterstitialAdapter", "app_id", "app", "zone_id", "zone")));
        interstitial[0].loadAd(activity, response);
        rewarded[0] = new RewardedAdapterLoader(checking, response, mediation(
                network(PACKAGE + "rewarded.AdColonyRewardedAdapter", "app_id", "app", "zone_id", "zone")));
        rewarded[0].loadAd(activity, response);
        assertEquals(Arrays.asList(true, true), loadedInCallback);
    }

    @Test
    public void eachShownRewardedAdRewardsItsOwnController() {
        RecordingAdController otherController = new RecordingAdController(activity);
        RewardedAdapterLoader first = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.AdColonyRewardedAdapter", "app_id", "app", "zone_id", "zone-b")));
        RewardedAdapterLoader second = new RewardedAdapterLoader(otherController, response, mediation(
                network(PACKAGE + "rewarded.AdColonyRewardedAdapter", "app_id", "app", "zone_id", "zone-c")));
        first.loadAd(activity, response);
        second.loadAd(activity, response);
        controller.events.clear();
        otherController.events.clear();

        first.showAd();
        first.invalidate(activity);
        second.showAd();
        assertEquals(Arrays.asList("shown", "rewarded:1 reward", "dismissed"), controller.events);
        assertEquals(Arrays.asList("shown", "rewarded:1 reward", "dismissed"), otherController.events);
    }

    @Test
    public void parsesIdsAndChoosesSize() {
        // With "a/z/x" the first two segments become app and zone, and the third is ignored.
        assertEquals(new AdColonyIdentifiers("a", "z"), parser(map(), map("composite_id", "a/z/x")).parseIdentifiers());
        // Separate app_id and zone_id entries win over the composite "b/y".
        assertEquals(new AdColonyIdentifiers("a", "z"),
                parser(map(), map("app_id", "a", "zone_id", "z", "composite_id", "b/y")).parseIdentifiers());
        // A blank app segment makes the parse return null.
        assertNull(parser(map(), map("composite_id", " /z")).parseIdentifiers());
        AdColonyBannerSizeCalculator calculator = new AdColonyBannerSizeCalculator();
        // The server size is chosen when the local one holds it; the local one must fit the screen.
        Map<String, Object> local = map("width", 728, "height", 90);
        // Server 320x50 lies within local 728x90, so a size is chosen.
        assertNotNull(calculator.calculateAdSize(activity, parser(local, map("width", "320", "height", "50"))));
        // With no server size, the local 728x90 is judged against the test screen, and the
        // expected result is null.
        assertNull(calculator.calculateAdSize(activity, parser(local, map())));
    }

    @Test
    public void failsWithoutIdsOrActivity() {
        // app_id without zone_id must end in the invalid-parameters failure.
        new InterstitialController(controller, response, mediation(network(PACKAGE + "interstitial.AdColonyInterstitialAdapter",
                "app_id", "app"))).loadAd(activity, response);
        // Built on the application context, so the rewarded load below runs without an Activity
        // and must fail with the Activity message.
        RecordingAdController plain = new RecordingAdController(activity.getApplicationContext());
        new RewardedAdapterLoader(plain, response, mediation(network(PACKAGE + "rewarded.AdColonyRewardedAdapter",
                "composite_id", "app/zone"))).loadAd(plain.getContext(), response);
        assertTrue(controller.events.contains("failed:2:Invalid ad request parameters"));
        assertTrue(plain.events.contains("failed:2:AdColony SDK requires an Activity context to initialize"));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... pairs) {
        Map<String, V> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], (V) pairs[i + 1]);
        }
        return map;
    }

    /**
     * Local extras come first and server extras second; swapping them would change every size and
     * id result above.
     */
    private static MediationDataParser parser(Map<String, Object> local, Map<String, String> server) {
        return new MediationDataParser(local, server);
    }
}
