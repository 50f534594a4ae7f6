/*
 * Checks waterfall behaviour of the banner, interstitial and rewarded loaders by listing several
 * networks in one MediationData. The lists are mostly Facebook adapters, with and without a
 * placement_id, plus a class name that cannot be loaded. Each test loads against a Robolectric
 * activity and idles the main looper where the banner needs it. It then compares
 * RecordingAdController's ordered event log, and the banner test also inspects the AdView the
 * loader placed in the controller's container.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.ads.AdView;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The waterfall of each pipeline, through real adapters and their stand-ins: a network that fails
 * or whose adapter can't be made moves on to the next, and the controller hears once when none is
 * left.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationPipelinesTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    /**
     * The event text the controller records for a load rejected for invalid parameters; the
     * rewarded test expects it as the single failure.
     */
    private static final String INVALID = "failed:2:Invalid ad request parameters";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    /**
     * An empty-body response shared by every loader construction and loadAd call.
     */
    private final AdResponse<String> response = new AdResponse<>("");

    @Test
    public void bannerFallsThroughToTheNetworkThatFillsAndReloadsFromTheTop() {
        String adapter = PACKAGE + "banner.FacebookBannerAdapter";
        // Sets a requested size of 320 by 50 on the shared ad configuration for the banner load.
        controller.adConfiguration.setSizeInfo(new SizeInfo(320, 50));
        // Order matters: the first entry has no placement_id and the second names a class that
        // cannot be loaded, so the first entry to fill is placement first, and second is never
        // tried.
        BannerAdapterLoader banner = new BannerAdapterLoader(controller, response, mediation(
                network(adapter), network("com.example.MissingAdapter"),
                network(adapter, "placement_id", "first"), network(adapter, "placement_id", "second")));

        banner.loadAd(activity, response);
        // Runs posted main-thread work so the banner's callbacks reach the controller before the
        // events are read.
        shadowOf(Looper.getMainLooper()).idle();
        // There is only one start/finish pair and one adInfo, so the skipped networks leave no
        // trace in the log.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded"), controller.events);
        assertEquals("first", ((AdView) controller.container.getChildAt(0)).getPlacementId());

        // Clearing the log lets the second load be compared on its own.
        controller.events.clear();
        // A second loadAd restarts the waterfall from the top: it again skips two entries and
        // lands on first rather than moving on to second.
        banner.loadAd(activity, response);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded"), controller.events);
        // The new AdView is added at index 1, while the one from the first load stays at index 0.
        assertEquals("first", ((AdView) controller.container.getChildAt(1)).getPlacementId());
    }

    @Test
    public void interstitialFallsThroughAndShowsTheAdThatLoaded() {
        String adapter = PACKAGE + "interstitial.FacebookInterstitialAdapter";
        // The list holds the class that cannot be loaded first, then an entry without a placement
        // id, then i1, which is expected to load.
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(
                network("com.example.MissingAdapter"), network(adapter), network(adapter, "placement_id", "i1")));

        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        // The loaded adapter reports an impression tagged with its class name, between shown and
        // dismissed.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded",
                "shown", "impression:" + adapter, "dismissed"), controller.events);
    }

    @Test
    public void rewardedReportsOnceWithTheLastErrorWhenEveryNetworkFails() {
        String adapter = PACKAGE + "rewarded.FacebookRewardedAdapter";
        // All three entries fail: the outer two lack a placement_id, and the middle one cannot be
        // made.
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(
                network(adapter), network("com.example.MissingAdapter"), network(adapter)));

        rewarded.loadAd(activity, response);
        assertFalse(rewarded.isAdLoaded());
        // There is one start/finish pair and a single failure event with the INVALID text, and no
        // adInfo or loaded.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", INVALID), controller.events);
    }

    @Test
    public void rewardedFallsThroughAndPassesTheRewardOn() {
        String adapter = PACKAGE + "rewarded.FacebookRewardedAdapter";
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(
                network(adapter), network(adapter, "placement_id", "r1")));

        rewarded.loadAd(activity, response);
        rewarded.showAd();
        // The reward reaches the controller as rewarded:null, after the impression and before
        // dismissal.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded",
                "shown", "impression:" + adapter, "rewarded:null", "dismissed"), controller.events);
    }
}
