/*
 * Tests the Facebook adapters for banner, interstitial, rewarded and native ads, plus their bidder
 * tokens and error mapping. Banner, interstitial and rewarded ads go through the host loaders,
 * with RecordingAdController recording events. The native adapter and the token loaders are built
 * by reflection from their no-argument constructors. MediatedNativeAdapter.loadAd is invoked
 * reflectively with a listener that stores results. Show sequences are compared from the "loaded"
 * event onward, and each banner case uses a fresh controller so that events from one size case
 * cannot leak into another.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAdapter;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAdapter.MediatedNativeAdapterListener;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    /**
     * JSON payload passed as bidding_data for the cases that load through bidding.
     */
    private static final String BID = "{\"bid_id\":\"b1\"}";
    /**
     * The event every invalid-parameter failure is expected to record.
     */
    private static final String INVALID = "failed:2:Invalid ad request parameters";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("");

    /**
     * setAccessible allows constructors that are not public; a class without a declared
     * no-argument constructor throws NoSuchMethodException.
     */
    private static Object adapter(String name) throws Exception {
        Constructor<?> constructor = Class.forName(PACKAGE + name).getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Builds a new controller per call, requests the given size, runs the looper so the load
     * completes, and returns the controller so its events and container can be read.
     */
    private RecordingAdController banner(int width, int height, String... data) {
        RecordingAdController banner = new RecordingAdController(activity);
        banner.adConfiguration.setSizeInfo(new SizeInfo(width, height));
        new BannerAdapterLoader(banner, response, mediation(network(
                PACKAGE + "banner.FacebookBannerAdapter", data))).loadAd(activity, response);
        shadowOf(Looper.getMainLooper()).idle();
        return banner;
    }

    @Test
    public void bannerLoadsItsPlacementView() {
        RecordingAdController banner = banner(320, 50, "placement_id", "p1", "bidding_data", BID);
        assertTrue(banner.events.containsAll(asList("adInfo:facebook", "loaded")));
        assertEquals("p1", ((AdView) banner.container.getChildAt(0)).getPlacementId());
    }

    @Test
    public void bannerSizeComesFromServerSizeWithinLocalOrElseLocal() {
        // Server 300x60 fits in local 728x250, so it is asked for: no banner size fits it.
        assertTrue(banner(728, 250, "placement_id", "p", "width", "300", "height", "60").events.contains(INVALID));
        // Server 300x250 exceeds local 320x100, so the local size is asked for.
        assertTrue(banner(320, 100, "placement_id", "p", "width", "300", "height", "250").events.contains("loaded"));
        // A server height without a width leaves the local size to be asked for.
        assertTrue(banner(320, 100, "placement_id", "p", "height", "50").events.contains("loaded"));
        // Without a server size the local size is asked for: 300x250 loads, while 300x60 and
        // 320x5000 both end in the invalid-parameters failure.
        assertTrue(banner(300, 250, "placement_id", "p").events.contains("loaded"));
        assertTrue(banner(300, 60, "placement_id", "p").events.contains(INVALID));
        assertTrue(banner(320, 5000, "placement_id", "p").events.contains(INVALID));
    }

    @Test
    public void interstitialLoadsShowsAndInvalidates() {
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(network(
                PACKAGE + "interstitial.FacebookInterstitialAdapter", "placement_id", "i1", "bidding_data", BID)));
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        List<String> events = controller.events;
        // The subList starts at the first "loaded", so earlier start or info events are ignored.
        // If "loaded" is missing, indexOf gives -1 and subList throws. The impression is expected
        // between "shown" and "dismissed".
        assertEquals(asList("loaded", "shown", "impression:" + PACKAGE + "interstitial.FacebookInterstitialAdapter", "dismissed"), events.subList(events.indexOf("loaded"), events.size()));
        interstitial.invalidate(activity);
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void rewardedLoadsShowsRewardsAndInvalidates() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(network(
                PACKAGE + "rewarded.FacebookRewardedAdapter", "placement_id", "r1")));
        rewarded.loadAd(activity, response);
        assertTrue(rewarded.isAdLoaded());
        rewarded.showAd();
        List<String> events = controller.events;
        assertEquals(asList("loaded", "shown", "impression:" + PACKAGE + "rewarded.FacebookRewardedAdapter",
                "rewarded:null", "dismissed"), events.subList(events.indexOf("loaded"), events.size()));
        rewarded.invalidate(activity);
        assertFalse(rewarded.isAdLoaded());
    }

    /**
     * Each result is either the loaded ad or a "code:description" string, read right after the
     * call, so the listener must be called during loadAd itself. network("", data) is used only
     * for its network data map.
     */
    private List<Object> loadNative(String... data) throws Exception {
        final List<Object> results = new ArrayList<>();
        MediatedNativeAdapterListener listener = new MediatedNativeAdapterListener() {
            public void onAdLoaded(MediatedNativeAd nativeAd) { results.add(nativeAd); }
            public void onAdFailedToLoad(AdRequestError error) { results.add(error.getCode() + ":" + error.getDescription()); }
            public void onAdClicked() { }
            public void onAdLeftApplication() { }
            public void onAdImpression() { }
        };
        Map<String, String> serverExtras = network("", data).getNetworkData();
        // loadAd is looked up on the MediatedNativeAdapter type by its four parameter types and
        // made accessible; invoking it on the Facebook instance runs the Facebook override. Any
        // exception it throws arrives wrapped in InvocationTargetException.
        Method loadAd = MediatedNativeAdapter.class.getDeclaredMethod("loadAd",
                Context.class, MediatedNativeAdapterListener.class, Map.class, Map.class);
        loadAd.setAccessible(true);
        loadAd.invoke(adapter("nativeads.FacebookNativeAdapter"), activity, listener, Collections.emptyMap(), serverExtras);
        return results;
    }

    @Test
    public void nativeAdIsHandedOnWithItsAssets() throws Exception {
        MediatedNativeAd nativeAd = (MediatedNativeAd) loadNative("placement_id", "n1", "bidding_data", BID).get(0);
        // The title is expected to equal the placement id "n1"; the icon must be null and the
        // media must be present.
        assertEquals("n1", nativeAd.getAssets().getTitle());
        assertNull(nativeAd.getAssets().getIcon());
        assertTrue(nativeAd.getAssets().getMedia() != null);
        // With no network data at all, the only result is the invalid-parameters failure.
        assertEquals(asList("2:Invalid ad request parameters"), loadNative());
    }

    @Test
    public void everyAdapterGivesTheBidderToken() throws Exception {
        final List<String> tokens = new ArrayList<>();
        // Each of the four adapter types is cast to MediatedBidderTokenLoader and asked for a
        // token with empty extras.
        for (String name : asList("banner.FacebookBannerAdapter", "interstitial.FacebookInterstitialAdapter",
                "rewarded.FacebookRewardedAdapter", "nativeads.FacebookNativeAdapter")) {
            ((MediatedBidderTokenLoader) adapter(name)).loadBidderToken(activity, Collections.<String, String>emptyMap(),
                    new MediatedBidderTokenLoadListener() {
                        public void onBidderTokenLoaded(String bidderToken) { tokens.add(bidderToken); }
                        // A failure reason lands in the same list, so any failing adapter breaks
                        // the equality below.
                        public void onBidderTokenFailedToLoad(String failureReason) { tokens.add(failureReason); }
                    });
        }
        // Exactly four identical tokens are expected, each built from the activity's package name.
        assertEquals(Collections.nCopies(4, "facebook-token-" + activity.getPackageName()), tokens);
    }

    @Test
    public void sdkErrorsMapToHostCodes() {
        FacebookErrorMapper mapper = new FacebookErrorMapper();
        // No-fill maps to 4, network errors map to 3 and internal errors map to 2; a null error
        // still yields an error with the generic description.
        assertEquals(4, mapper.mapError(new AdError(AdError.NO_FILL_ERROR_CODE, "none")).getCode());
        assertEquals(3, mapper.mapError(new AdError(AdError.NETWORK_ERROR_CODE, "offline")).getCode());
        assertEquals(2, mapper.mapError(new AdError(AdError.INTERNAL_ERROR_CODE, "x")).getCode());
        assertEquals("Failed to load ad", mapper.mapError(null).getDescription());
    }

    @Test
    public void missingPlacementIdFailsTheLoad() {
        // No network data at all: the load must fail and leave the loader not loaded.
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(network(PACKAGE + "rewarded.FacebookRewardedAdapter")));
        rewarded.loadAd(activity, response);
        assertTrue(controller.events.contains(INVALID));
        assertFalse(rewarded.isAdLoaded());
    }
}
