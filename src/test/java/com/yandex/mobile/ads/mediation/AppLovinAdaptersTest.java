/*
 * Drives the AppLovin banner, interstitial and rewarded adapters through the host loaders on a
 * Robolectric activity, reading the callback events that RecordingAdController records. Each
 * adapter is chosen by full class name, with sdk_key and zone_id in its network data. The error
 * code converter and the failure for a missing zone id are checked separately.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinErrorCodes;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.base.AppLovinErrorCodeConverter;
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
public class AppLovinAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("ad");

    @Test
    public void bannerRendersAdInViewOfFittingSize() {
        // A 728x90 request is expected to produce a view with AppLovin's LEADER size, checked by
        // identity below.
        controller.adConfiguration.setSizeInfo(new SizeInfo(728, 90));
        BannerAdapterLoader banner = new BannerAdapterLoader(controller, response, mediation(
                network(PACKAGE + "banner.AppLovinBannerAdapter", "sdk_key", "key", "zone_id", "zone")));
        banner.loadAd(activity, response);
        // The banner finishes loading in main-looper tasks, so they are run before the events and
        // view are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.events.containsAll(Arrays.asList("adInfo:applovin", "loaded")));
        assertSame(AppLovinAdSize.LEADER, ((AppLovinAdView) controller.container.getChildAt(0)).getSize());
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.AppLovinInterstitialAdapter", "sdk_key", "key", "zone_id", "zone")));
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        // Clearing after load leaves only the events that show() produces.
        controller.events.clear();
        interstitial.show();
        assertEquals(Arrays.asList("shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedShowsAndRewardsFullyWatchedVideo() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.AppLovinRewardedAdapter", "sdk_key", "key", "zone_id", "zone")));
        rewarded.loadAd(activity, response);
        assertTrue(rewarded.isAdLoaded());
        controller.events.clear();
        rewarded.showAd();
        // Unlike the AdColony rewarded test, the reward event here carries null instead of a
        // reward description.
        assertEquals(Arrays.asList("shown", "rewarded:null", "dismissed"), controller.events);
        // The loader reports not loaded right after showing, with no invalidate call, so a shown
        // ad counts as used up.
        assertFalse(rewarded.isAdLoaded());
    }

    @Test
    public void mapsNoFillApartFromOtherCodes() {
        AppLovinErrorCodeConverter converter = new AppLovinErrorCodeConverter();
        // NO_FILL must map to host code 4, and the description keeps the SDK's raw code, 204.
        AdRequestError noFill = converter.convertErrorCode(AppLovinErrorCodes.NO_FILL);
        assertEquals(4, noFill.getCode());
        assertEquals("AppLovin error code: 204", noFill.getDescription());
        // Any other code, here -1, falls through to host code 2.
        assertEquals(2, converter.convertErrorCode(-1).getCode());
    }

    @Test
    public void failsWithoutZoneId() {
        // sdk_key alone, with no zone_id, must fail the load with invalid parameters.
        new InterstitialController(controller, response, mediation(network(
                PACKAGE + "interstitial.AppLovinInterstitialAdapter", "sdk_key", "key"))).loadAd(activity, response);
        assertTrue(controller.events.contains("failed:2:Invalid ad request parameters"));
    }
}
