/*
 * Loads the Google banner, interstitial and rewarded adapters through the host loaders on a
 * Robolectric activity. Each test compares the full recorded event list, so any extra or missing
 * callback fails it. The banner tests also check which size reaches the AdView. A server size that
 * fits within the local size is used; otherwise the local size is used if it fits the screen, and
 * a load that fits neither fails with invalid parameters. The error converter's mapping of Google
 * codes is checked against a small table.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.base.AdmobErrorConverter;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    /**
     * One static response with empty content is shared by every test and passed to both the loader
     * and loadAd.
     */
    private static final AdResponse<String> RESPONSE = new AdResponse<>("");

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);

    /**
     * Sets the size on the shared controller, runs the looper so the load completes, and returns
     * the container's first child, or null when the load added no view.
     */
    private AdView loadBanner(int width, int height, String... data) {
        controller.adConfiguration.setSizeInfo(new SizeInfo(width, height));
        new BannerAdapterLoader(controller, RESPONSE, mediation(network(
                PACKAGE + "banner.GoogleBannerAdapter", data))).loadAd(activity, RESPONSE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller.container.getChildCount() > 0 ? (AdView) controller.container.getChildAt(0) : null;
    }

    @Test
    public void bannerLoadsTheAdUnitAndReportsItsImpression() {
        AdView adView = loadBanner(320, 50, "ad_unit_id", "unit-1");
        assertEquals("unit-1", adView.getAdUnitId());
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:google", "loaded",
                "impression:" + PACKAGE + "banner.GoogleBannerAdapter"), controller.events);
    }

    @Test
    public void bannerTakesTheServerSizeWithinTheLocalOneElseTheLocalOneIfItFitsTheScreen() {
        // Server 300x50 fits within local 320x100, so the view gets 300x50.
        AdView adView = loadBanner(320, 100, "ad_unit_id", "u", "width", "300", "height", "50");
        assertEquals(300, adView.getAdSize().getWidth());
        assertEquals(50, adView.getAdSize().getHeight());
        // Views are removed so that getChildAt(0) returns the next banner rather than the first
        // one.
        controller.container.removeAllViews();
        // Server width 320 exceeds local width 300, so the local 300x250 is used instead.
        adView = loadBanner(300, 250, "ad_unit_id", "u", "width", "320", "height", "50");
        assertEquals(300, adView.getAdSize().getWidth());
        assertEquals(250, adView.getAdSize().getHeight());
        // Local 400x50 with no server size fails; only the last event is checked, because events
        // from the two loads above remain in the list.
        loadBanner(400, 50, "ad_unit_id", "u");
        assertEquals("failed:2:Invalid ad request parameters", controller.events.get(controller.events.size() - 1));
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialController interstitial = new InterstitialController(controller, RESPONSE,
                mediation(network(PACKAGE + "interstitial.GoogleInterstitialAdapter", "ad_unit_id", "unit-2")));
        interstitial.loadAd(activity, RESPONSE);
        assertEquals(true, interstitial.isLoaded());
        interstitial.show();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:google", "loaded",
                "shown", "impression:" + PACKAGE + "interstitial.GoogleInterstitialAdapter", "dismissed"),
                controller.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, RESPONSE,
                mediation(network(PACKAGE + "rewarded.GoogleRewardedAdapter", "ad_unit_id", "unit-3")));
        rewarded.loadAd(activity, RESPONSE);
        assertEquals(true, rewarded.isAdLoaded());
        rewarded.showAd();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:google", "loaded",
                "shown", "impression:" + PACKAGE + "rewarded.GoogleRewardedAdapter", "rewarded:1 reward",
                "dismissed"), controller.events);
    }

    @Test
    public void missingAdUnitIdFailsTheLoad() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, RESPONSE,
                mediation(network(PACKAGE + "rewarded.GoogleRewardedAdapter")));
        rewarded.loadAd(activity, RESPONSE);
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING",
                "failed:2:Invalid ad request parameters"), controller.events);
    }

    @Test
    public void googleErrorCodesMapToHostCodes() {
        AdmobErrorConverter converter = new AdmobErrorConverter();
        // Each pair is a Google code and the expected host code: 0 to 1, 1 to 2, 2 to 3, 3 to 4,
        // and 17 back to 1.
        int[][] codes = {{0, 1}, {1, 2}, {2, 3}, {3, 4}, {17, 1}};
        for (int[] code : codes) {
            assertEquals(code[1], converter.convertErrorCode(code[0]).getCode());
        }
        // The description keeps the raw Google code after a fixed prefix.
        assertEquals("Google Mobile Ads error code: 3", converter.convertErrorCode(3).getDescription());
    }
}
