/*
 * Robolectric tests of the Vungle banner, interstitial and rewarded adapters, run through the host
 * pipelines while comparing the ordered event strings of a RecordingAdController. After each load
 * the main looper is idled, so posted work runs before the checks. Vungle loads also report an
 * impression carrying the adapter class name: after loaded for a banner, and between shown and
 * dismissed otherwise. Further tests call the banner size calculator and the error factory
 * directly. One clears Vungle's static appContext to test the fallback to the next network.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vungle.warren.AdConfig.AdSize;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.banner.VungleBannerSizeCalculator;
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory;
import com.yandex.mobile.ads.mediation.base.VungleExtrasReader;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("");

    @Test
    public void bannerLoadsAndShows() {
        // The container becomes the activity's content, so the banner view ends up inside the
        // activity's view tree.
        activity.setContentView(controller.container);
        // This is the requested banner size, held in the configuration the controller returns from
        // getAdConfiguration.
        controller.adConfiguration.setSizeInfo(new SizeInfo(320, 60));
        BannerAdapterLoader ad = new BannerAdapterLoader(controller, response, mediation(
                network(PACKAGE + "banner.VungleBannerAdapter", "app_id", "app", "placement_id", "banner")));
        ad.loadAd(activity, response);
        // Idling runs the tasks posted to the main looper, so the load callbacks have arrived
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:vungle", "loaded",
                "impression:" + PACKAGE + "banner.VungleBannerAdapter"), controller.events);
        // The loaded banner view is added as the container's first child.
        assertTrue(controller.container.getChildAt(0) instanceof VungleBanner);
    }

    @Test
    public void interstitialLoadsAndShowsWithConsent() {
        // Consent false is set before the load; the last assertion checks that Vungle's consent
        // status became OPTED_OUT.
        controller.adConfiguration.setUserConsent(false);
        InterstitialController ad = new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.VungleInterstitialAdapter", "composite_id", "app/inter")));
        ad.loadAd(activity, response);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        ad.show();
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:vungle", "loaded", "shown",
                "impression:" + PACKAGE + "interstitial.VungleInterstitialAdapter", "dismissed"), controller.events);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
    }

    @Test
    public void rewardedLoadsAndShows() {
        RewardedAdapterLoader ad = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.VungleRewardedAdapter", "app_id", "app", "placement_id", "reward")));
        ad.loadAd(activity, response);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isAdLoaded());
        ad.showAd();
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:vungle", "loaded", "shown",
                "impression:" + PACKAGE + "rewarded.VungleRewardedAdapter", "rewarded:null", "dismissed"),
                controller.events);
    }

    @Test
    public void missingIdsFailTheLoad() {
        RewardedAdapterLoader ad = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.VungleRewardedAdapter", "composite_id", "app/")));
        ad.loadAd(activity, response);
        // No idle is needed, because the failure is already recorded during loadAd.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING",
                "failed:2:Invalid ad request parameters"), controller.events);
    }

    @Test
    public void sizeIsTheLargestPresetThatFits() {
        // The screen is 320 dp wide: the server size counts only within the local one.
        assertEquals(AdSize.BANNER_SHORT, size(Map.of("width", "300", "height", "50"), 320, 100));
        // A server width of 400 exceeds the local 320, so the 320x50 BANNER preset is used
        // instead.
        assertEquals(AdSize.BANNER, size(Map.of("width", "400", "height", "50"), 320, 100));
        // Neither case has a server size, and both expect null, with the local size below the
        // presets here and above them on the next line.
        assertNull(size(Map.of(), 200, 50));
        assertNull(size(Map.of(), 800, 100));
    }

    @Test
    public void exceptionsMapToErrorCodes() {
        VungleErrorFactory factory = new VungleErrorFactory();
        List<String> errors = new ArrayList<>();
        // The codes map as the expected list traces: 1 to 4, 3 and 6 to 2, 20 to 3, 7 to 0, and a
        // non-Vungle exception to 1, each keeping its message as the description.
        for (Exception exception : asList(new VungleException(1, "a"), new VungleException(3, "b"),
                new VungleException(6, "c"), new VungleException(20, "d"), new VungleException(7, "e"),
                new IllegalStateException("f"))) {
            AdRequestError error = factory.mapException(exception);
            errors.add(error.getCode() + error.getDescription());
        }
        assertEquals(asList("4a", "2b", "2c", "3d", "0e", "1f"), errors);
    }

    /**
     * Local extras carry width and height as integers, while server extras carry them as strings.
     */
    private AdSize size(Map<String, String> serverExtras, int width, int height) {
        return new VungleBannerSizeCalculator().calculateAdSize(activity,
                new VungleExtrasReader(Map.of("width", width, "height", height), serverExtras));
    }

    @Test
    public void sdkThatFailsToStartHandsTheLoadToTheNextNetwork() throws Exception {
        // A fresh process: the SDK not yet started.
        RecordingAdController.setStatic(Vungle.class, "appContext", null);
        // The empty app id keeps Vungle from starting, so the Facebook adapter listed next serves
        // the load.
        new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.VungleRewardedAdapter", "app_id", "", "placement_id", "reward"),
                network(PACKAGE + "rewarded.FacebookRewardedAdapter", "placement_id", "f")))
                .loadAd(activity, response);
        // Idling first lets any posted callbacks of the failed start and of the fallback run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // No failure for Vungle reaches the controller; the single phase pair ends with Facebook's
        // adInfo and loaded.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded"),
                controller.events);
    }
}
