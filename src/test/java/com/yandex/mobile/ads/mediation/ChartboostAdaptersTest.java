/*
 * Runs the Chartboost adapters through the host loaders and checks the exact recorded event order,
 * which begins with a start/finish ADAPTER_LOADING pair and the ad info. Clicks are driven by
 * calling the shared ChartboostDelegateDispatcher singleton with a location name, and the adapter
 * loaded for that location reports them to its controller. One test covers identifier parsing,
 * banner size choice and error mapping. The same test checks that a location cannot be loaded by
 * two adapters at once, and that invalidate releases the location for the next load.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Model.CBError;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.banner.ChartboostBannerSizeCalculator;
import com.yandex.mobile.ads.mediation.base.ChartboostDelegateDispatcher;
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory;
import com.yandex.mobile.ads.mediation.base.ChartboostExtras;
import com.yandex.mobile.ads.mediation.base.ChartboostIdentifiers;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    /**
     * The response content is null here; the loads below are still expected to succeed with it.
     */
    private final AdResponse<String> response = new AdResponse<>(null);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);

    /**
     * Builds the composite "app/sig/<location>", so the location is the third segment and each
     * call can target a distinct or a shared location.
     */
    private InterstitialController interstitial(String location) {
        return new InterstitialController(controller, response, mediation(network(
                PACKAGE + "interstitial.ChartboostInterstitialAdapter", "composite_id", "app/sig/" + location)));
    }

    @Test
    public void bannerLoadsAndReportsItsImpressionOnceAttached() {
        controller.adConfiguration.setSizeInfo(new SizeInfo(320, 50));
        new BannerAdapterLoader(controller, response, mediation(network(PACKAGE + "banner.ChartboostBannerAdapter",
                "app_id", "app", "app_signature", "sig", "location", "banner"))).loadAd(activity, response);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The impression event is expected only after the container is placed in the activity
        // window and the looper runs again.
        activity.setContentView(controller.container);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:chartboost", "loaded",
                "impression:" + PACKAGE + "banner.ChartboostBannerAdapter"), controller.events);
    }

    @Test
    public void interstitialLoadsShowsAndReportsClicks() {
        InterstitialController ad = interstitial("interstitial");
        ad.loadAd(activity, response);
        assertTrue(ad.isLoaded());
        // A click sent through the dispatcher for location "interstitial" is expected to record
        // "clicked" and then "leftApplication", ahead of the show events.
        ChartboostDelegateDispatcher.INSTANCE.didClickInterstitial("interstitial");
        ad.show();
        // Invalidating after show must add no events, since the expected list ends at "dismissed".
        ad.invalidate(activity);
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:chartboost", "loaded",
                "clicked", "leftApplication", "shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        RewardedAdapterLoader ad = new RewardedAdapterLoader(controller, response, mediation(network(
                PACKAGE + "rewarded.ChartboostRewardedAdapter", "composite_id", "app/sig/rewarded")));
        ad.loadAd(activity, response);
        assertTrue(ad.isAdLoaded());
        ad.showAd();
        ad.invalidate(activity);
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:chartboost", "loaded",
                "shown", "rewarded:null", "dismissed"), controller.events);
    }

    @Test
    public void identifiersSizesErrorsAndTakenLocations() {
        // The composite supplies all three identifiers, and the separate app_id of the same value
        // does not conflict with it.
        assertEquals(new ChartboostIdentifiers("id", "sig", "loc"),
                new ChartboostExtras(Map.of(), Map.of("app_id", "id", "composite_id", "id/sig/loc")).getIdentifiers());
        // A blank signature segment and a missing location make the parse return null.
        assertNull(new ChartboostExtras(Map.of(), Map.of("composite_id", "id/ ")).getIdentifiers());

        ChartboostBannerSizeCalculator sizes = new ChartboostBannerSizeCalculator();
        Map<String, Object> local = Map.of("width", 320, "height", 260);
        // With no server size, local 320x260 maps to MEDIUM.
        assertEquals(BannerSize.MEDIUM, sizes.calculateBannerSize(activity, new ChartboostExtras(local, Map.of())));
        // Server 320x50 within local 320x260 is chosen and maps to STANDARD.
        assertEquals(BannerSize.STANDARD, sizes.calculateBannerSize(activity,
                new ChartboostExtras(local, Map.of("width", "320", "height", "50"))));
        // Local 800x90 matches no Chartboost size, so null is returned.
        assertNull(sizes.calculateBannerSize(activity, new ChartboostExtras(Map.of("width", 800, "height", 90), Map.of())));

        ChartboostErrorFactory errors = new ChartboostErrorFactory();
        // NETWORK_FAILURE maps to host code 3; INVALID_LOCATION keeps its enum name after "Failed
        // to load ad. ".
        assertEquals(3, errors.fromImpressionError(CBError.CBImpressionError.NETWORK_FAILURE).getCode());
        assertEquals("Failed to load ad. INVALID_LOCATION",
                errors.fromImpressionError(CBError.CBImpressionError.INVALID_LOCATION).getDescription());

        // The first loader holds location "taken". A second load of the same location fails while
        // the first is active. After first.invalidate, a third load succeeds, so invalidate is
        // what frees the location.
        InterstitialController first = interstitial("taken");
        first.loadAd(activity, response);
        interstitial("taken").loadAd(activity, response);
        first.invalidate(activity);
        interstitial("taken").loadAd(activity, response);
        // Only "loaded" and failure events are kept, so ADAPTER_LOADING and ad-info events do not
        // affect the comparison.
        controller.events.removeIf(event -> !event.equals("loaded") && !event.startsWith("failed"));
        assertEquals(Arrays.asList("loaded", "failed:2:Target location already started to load. Location id: taken",
                "loaded"), controller.events);
    }

    @Test
    public void missingSignatureFailsTheLoad() {
        // app_id alone, with no signature or location, must fail with invalid parameters.
        new RewardedAdapterLoader(controller, response, mediation(network(
                PACKAGE + "rewarded.ChartboostRewardedAdapter", "app_id", "app"))).loadAd(activity, response);
        assertTrue(controller.events.contains("failed:2:Invalid ad request parameters"));
    }
}
