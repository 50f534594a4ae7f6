/*
 * Exercises the Mintegral banner, interstitial and rewarded adapters end to end through the shared
 * loaders. It also tests the pieces they use on their own: MintegralExtras for identifiers and bid
 * id, MintegralBannerSizeCalculator, MintegralRewardedListener's reward rule, and the bidder-token
 * loader. End-to-end tests compare RecordingAdController's ordered log against events(...), which
 * prepends the four entries each successful load here produces. The last test clears a static flag
 * on MintegralSdkInitializer so that a failed SDK start can be seen handing the load to a
 * following Facebook network.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.RewardInfo;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.banner.MintegralBannerSizeCalculator;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory;
import com.yandex.mobile.ads.mediation.base.MintegralExtras;
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapterListener;
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedListener;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("");

    /**
     * Builds the expected log: start and finish of adapter loading, adInfo:mintegral and loaded,
     * followed by whatever the test adds for showing and dismissal.
     */
    private static List<String> events(String... more) {
        List<String> events = new ArrayList<>(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING",
                "adInfo:mintegral", "loaded"));
        events.addAll(asList(more));
        return events;
    }

    @Test
    public void bannerIsPlacedAndLogsItsImpression() {
        // Attaches the controller's container as the activity's content view before loading; the
        // expected log below includes an impression for the banner.
        activity.setContentView(controller.container);
        controller.adConfiguration.setSizeInfo(new SizeInfo(320, 50));
        // composite_id a/k/p/u supplies four segments, which extrasAndSizeRules shows are read as
        // app id, app key, placement id and ad unit id, in that order.
        new BannerAdapterLoader(controller, response, mediation(network(PACKAGE + "banner.MintegralBannerAdapter",
                "composite_id", "a/k/p/u"))).loadAd(activity, response);
        // Flushes main-looper tasks so the banner's load and impression callbacks arrive before
        // the assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(events("impression:" + PACKAGE + "banner.MintegralBannerAdapter"), controller.events);
        // The placed child at index 0 of the container is the SDK's MBBannerView itself.
        assertTrue(controller.container.getChildAt(0) instanceof MBBannerView);
    }

    @Test
    public void interstitialLoadsByItsBidAndShows() {
        // Uses four explicit id keys instead of composite_id, and adds bidding_data carrying
        // bid_id b.
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(network(
                PACKAGE + "interstitial.MintegralInterstitialAdapter", "app_id", "a", "app_key", "k",
                "placement_id", "p", "unit_id", "u", "bidding_data", "{\"bid_id\":\"b\"}")));
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        assertEquals(events("shown", "impression:" + PACKAGE + "interstitial.MintegralInterstitialAdapter",
                "dismissed"), controller.events);
    }

    @Test
    public void rewardedShowsAndRewards() {
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(network(
                PACKAGE + "rewarded.MintegralRewardedAdapter", "composite_id", "a/k/p/u")));
        rewarded.loadAd(activity, response);
        rewarded.showAd();
        // The reward reaches the controller as rewarded:1 reward, so a non-null reward is passed
        // on here.
        assertEquals(events("shown", "impression:" + PACKAGE + "rewarded.MintegralRewardedAdapter",
                "rewarded:1 reward", "dismissed"), controller.events);
    }

    @Test
    public void missingIdsFailTheLoad() {
        // composite_id a/k/p has only three segments, so the ad unit id is missing.
        new RewardedAdapterLoader(controller, response, mediation(network(PACKAGE + "rewarded.MintegralRewardedAdapter",
                "composite_id", "a/k/p"))).loadAd(activity, response);
        // Index 2 is the event right after start and finish, so the failure takes the place of
        // adInfo and loaded.
        assertEquals("failed:2:Invalid ad request parameters", controller.events.get(2));
    }

    @Test
    public void bidderTokenComesFromTheSdk() throws Exception {
        // The adapter is built by reflection through its declared no-argument constructor;
        // setAccessible allows this even when the constructor is not public.
        Constructor<?> constructor = Class.forName(PACKAGE + "banner.MintegralBannerAdapter").getDeclaredConstructor();
        constructor.setAccessible(true);
        // Both callbacks write to this list, so a failure message would also show up and break the
        // match below. The token is requested with empty extras.
        List<String> tokens = new ArrayList<>();
        ((MediatedBidderTokenLoader) constructor.newInstance()).loadBidderToken(activity, Map.of(),
                new MediatedBidderTokenLoadListener() {
                    @Override public void onBidderTokenLoaded(String token) { tokens.add(token); }
                    @Override public void onBidderTokenFailedToLoad(String error) { tokens.add(error); }
                });
        // Exactly one success callback is expected, with a token that ends in the app's package
        // name.
        assertEquals(asList("buyer-uid:" + activity.getPackageName()), tokens);
    }

    @Test
    public void extrasAndSizeRules() {
        // The local extras give a width and height of 200. The server extras give a blank app_id,
        // a five-segment composite_id, a size of 300 by 250, and a bid_id that is JSON null.
        MintegralExtras extras = new MintegralExtras(Map.of("width", 200, "height", 200), Map.of("app_id", " ",
                "composite_id", "a/k/p/u/x", "width", "300", "height", "250", "bidding_data", "{\"bid_id\":null}"));
        // The blank app_id is ignored, so all four ids come from composite_id a/k/p/u/x, and the
        // fifth segment x is dropped.
        assertEquals("MintegralIdentifiers(appId=a, appKey=k, placementId=p, adUnitId=u)", extras.getIdentifiers().toString());
        // A JSON null bid_id gives no bidding id at all.
        assertNull(extras.getBiddingId());
        MintegralBannerSizeCalculator calculator = new MintegralBannerSizeCalculator();
        // With a local size of 200 by 200 and a server size of 300 by 250, the width comes out as
        // 200.
        assertEquals(200, calculator.calculateAdSize(activity, extras).getWidth());
        // With a local size of 300 by 300 and a server size of 300 by 250, the height comes out as
        // the server's 250.
        assertEquals(250, calculator.calculateAdSize(activity, new MintegralExtras(Map.of("width", 300, "height", 300),
                Map.of("width", "300", "height", "250"))).getHeight());
        // A local width of 5000 with no server size yields null, so no banner size is chosen.
        assertNull(calculator.calculateAdSize(activity, new MintegralExtras(Map.of("width", 5000, "height", 50), Map.of())));
    }

    @Test
    public void rewardNeedsACompleteView() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each call as the method name plus its first argument, or the
        // bare name when the call has no arguments.
        MintegralRewardedListener listener = new MintegralRewardedListener((MediatedRewardedAdapterListener)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MediatedRewardedAdapterListener.class},
                        (proxy, method, args) -> calls.add(method.getName() + (args != null ? args[0] : ""))),
                new MintegralErrorFactory());
        // With false as the first RewardInfo argument, only dismissal is reported, and no reward.
        listener.onAdClose(null, new RewardInfo(false, "coins", "10"));
        // With true and amount 10.5, onRewarded is called with null, followed by a second
        // dismissal.
        listener.onAdClose(null, new RewardInfo(true, "coins", "10.5"));
        assertEquals(asList("onRewardedAdDismissed", "onRewardednull", "onRewardedAdDismissed"), calls);
    }

    @Test
    public void sdkThatFailsToStartHandsTheLoadToTheNextNetwork() throws Exception {
        // A fresh process: the SDK not yet started.
        RecordingAdController.setStatic(MintegralSdkInitializer.class, "initialized", false);
        // The Mintegral entry passes an empty app_id with otherwise complete ids; the Facebook
        // interstitial with placement f is the next network in line.
        new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.MintegralInterstitialAdapter", "app_id", "", "app_key", "k",
                        "placement_id", "p", "unit_id", "u"),
                network(PACKAGE + "interstitial.FacebookInterstitialAdapter", "placement_id", "f")))
                .loadAd(activity, response);
        // The log has no Mintegral adInfo or failure event: the failed start is absorbed, and only
        // the Facebook success is reported.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded"),
                controller.events);
    }
}
