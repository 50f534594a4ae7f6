/*
 * Tests the Pangle interstitial and rewarded adapters through the shared loaders, with each
 * successful load supplied a bid. ExtrasReader, PangleErrorFactory and the bidder-token path are
 * checked separately. Successful loads are compared against events(...), which supplies the four
 * entries each of them begins with. The last test clears TTAdSdk's static initSuccess flag so that
 * a failed SDK start can be seen passing the load to a Facebook network.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.ExtrasReader;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.PangleErrorFactory;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PangleAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    /**
     * The bidding_data JSON with bid_id b, added to each load that is expected to succeed.
     */
    private static final String BID = "{\"bid_id\":\"b\"}";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("");

    private static List<String> events(String... more) {
        List<String> events = new ArrayList<>(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING",
                "adInfo:pangle", "loaded"));
        events.addAll(asList(more));
        return events;
    }

    @Test
    public void interstitialLoadsAfterInitAndShows() {
        // composite_id app/code supplies app id app and placement id code.
        InterstitialController interstitial = new InterstitialController(controller, response, mediation(network(
                PACKAGE + "interstitial.PangleInterstitialAdapter", "composite_id", "app/code", "bidding_data", BID)));
        interstitial.loadAd(activity, response);
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        assertEquals(events("shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedShowsAndRewards() {
        // The same ids as in the interstitial test, given as explicit app_id and placement_id keys
        // instead of composite_id.
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, response, mediation(network(
                PACKAGE + "rewarded.PangleRewardedAdapter", "app_id", "app", "placement_id", "code", "bidding_data", BID)));
        rewarded.loadAd(activity, response);
        assertTrue(rewarded.isAdLoaded());
        rewarded.showAd();
        // No impression entry appears in this log; the reward arrives as 1 reward, between shown
        // and dismissed.
        assertEquals(events("shown", "rewarded:1 reward", "dismissed"), controller.events);
    }

    @Test
    public void loadWithoutABidFails() {
        // The ids are complete but there is no bidding_data, so the load fails on the missing bid.
        new RewardedAdapterLoader(controller, response, mediation(network(PACKAGE + "rewarded.PangleRewardedAdapter",
                "composite_id", "app/code"))).loadAd(activity, response);
        // Index 2 is the event after start and finish, so no adInfo precedes the failure.
        assertEquals("failed:2:Invalid ad request parameters", controller.events.get(2));
    }

    @Test
    public void bidderTokenComesAfterInit() throws Exception {
        Constructor<?> constructor = Class.forName(PACKAGE + "interstitial.PangleInterstitialAdapter").getDeclaredConstructor();
        constructor.setAccessible(true);
        // Both callbacks write to this list; the token request is given composite_id app/code.
        List<String> tokens = new ArrayList<>();
        ((MediatedBidderTokenLoader) constructor.newInstance()).loadBidderToken(activity, Map.of("composite_id", "app/code"),
                new MediatedBidderTokenLoadListener() {
                    @Override public void onBidderTokenLoaded(String token) { tokens.add(token); }
                    @Override public void onBidderTokenFailedToLoad(String error) { tokens.add(error); }
                });
        // Exactly one success callback is expected, with a token that carries the app id app taken
        // from composite_id.
        assertEquals(asList("bidding-token:app"), tokens);
    }

    @Test
    public void extrasRules() {
        // An explicit placement id wins over composite_id, which otherwise replaces the app id too.
        assertEquals("PangleIdentifiers(appId=a, placementId=p)", new ExtrasReader(Map.of(), Map.of("app_id", "a",
                "placement_id", "p", "composite_id", "x/y")).getIdentifiers().toString());
        // Without a placement_id, composite_id x/y/z gives appId x and placementId y, and the
        // third segment is dropped.
        assertEquals("PangleIdentifiers(appId=x, placementId=y)", new ExtrasReader(Map.of(), Map.of("app_id", "a",
                "composite_id", "x/y/z")).getIdentifiers().toString());
        // A blank second segment makes the whole identifier set null, rather than one with an
        // empty placement id.
        assertNull(new ExtrasReader(Map.of(), Map.of("composite_id", "x/ ")).getIdentifiers());
        // The string null as bid_id counts as no bid.
        assertNull(new ExtrasReader(Map.of(), Map.of("bidding_data", "{\"bid_id\":\"null\"}")).getBidId());
    }

    @Test
    public void errorCodesAreMapped() {
        PangleErrorFactory factory = new PangleErrorFactory();
        List<Integer> codes = new ArrayList<>();
        // Maps each SDK code in turn: 20001 to 4, -2 and 50001 to 3, -1 and 105 to 1, 40010 to 2,
        // and 7 to 0, as the list below requires.
        for (int pangleCode : new int[]{20001, -2, 50001, -1, 40010, 105, 7}) {
            codes.add(factory.toAdRequestError(pangleCode, "x").getCode());
        }
        assertEquals(asList(4, 3, 3, 1, 2, 1, 0), codes);
        AdRequestError error = factory.toAdRequestError(40010, "x");
        // The description names the SDK code first, then adds the message after a period and a
        // space.
        assertEquals("Pangle error code: 40010. x", error.getDescription());
    }

    @Test
    public void sdkThatFailsToStartHandsTheLoadToTheNextNetwork() throws Exception {
        // A fresh process: the SDK not yet started.
        RecordingAdController.setStatic(TTAdSdk.class, "initSuccess", false);
        // The Pangle entry has an empty app_id with a valid placement and bid; the Facebook entry
        // with placement f comes second.
        new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.PangleInterstitialAdapter", "app_id", "", "placement_id", "code",
                        "bidding_data", BID),
                network(PACKAGE + "interstitial.FacebookInterstitialAdapter", "placement_id", "f")))
                .loadAd(activity, response);
        // A single start/finish pair and only Facebook's adInfo and loaded appear, so the failed
        // Pangle start sends no failure event.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded"),
                controller.events);
    }
}
