/*
 * Robolectric tests that run the Tapjoy interstitial and rewarded adapters through the host's load
 * pipelines, then compare the ordered event strings that RecordingAdController collects. Other
 * tests call Tapjoy helpers directly: the extras reader, the bidder token loader, and the rewarded
 * placement listener, whose calls a reflective proxy records. JUnit makes a new instance for each
 * test, so the activity, controller and response fields start fresh. Tapjoy's static state is not
 * reset that way, so one test clears its sdkKey field before loading.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.TapjoyErrorFactory;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.TapjoyBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.TapjoyExtrasReader;
import com.yandex.mobile.ads.mediation.base.TapjoyIdentifiers;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapterListener;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.mediation.rewarded.TapjoyRewardedListener;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapjoyAdaptersTest {

    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every pipeline in a test reports into this one controller, so its events list holds their
     * callbacks in the order they arrived.
     */
    private final RecordingAdController controller = new RecordingAdController(activity);
    private final AdResponse<String> response = new AdResponse<>("");

    @Test
    public void interstitialLoadsAndShows() {
        // The composite id packs the SDK key and placement name as key/placement, which the extras
        // reader splits at the slash.
        InterstitialController ad = new InterstitialController(controller, response, mediation(
                network(PACKAGE + "interstitial.TapJoyInterstitialAdapter", "composite_id", "key/placement")));
        ad.loadAd(activity, response);
        assertTrue(ad.isLoaded());
        ad.show();
        // The phase opens and closes before adInfo and loaded, and show yields shown then
        // dismissed without any looper idling in between.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:tapjoy", "loaded",
                "shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedLoadsAndShows() {
        RewardedAdapterLoader ad = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.TapJoyRewardedAdapter", "sdk_key", "key", "placement_name", "p")));
        ad.loadAd(activity, response);
        assertTrue(ad.isAdLoaded());
        ad.showAd();
        // The reward callback carries a null reward, which the controller records as
        // rewarded:null.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:tapjoy", "loaded", "shown",
                "rewarded:null", "dismissed"), controller.events);
    }

    @Test
    public void missingIdsFailTheLoad() {
        RewardedAdapterLoader ad = new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.TapJoyRewardedAdapter", "sdk_key", "key")));
        ad.loadAd(activity, response);
        // With placement_name missing, the phase still finishes and no adInfo is set; the load
        // then fails with code 2 and this description.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING",
                "failed:2:Invalid ad request parameters"), controller.events);
    }

    @Test
    public void bidderTokenNeedsAnActivity() {
        List<String> tokens = new ArrayList<>();
        // One listener feeds both outcomes into the same list, so the list order shows which call
        // gave the token and which gave the error.
        MediatedBidderTokenLoadListener listener = new MediatedBidderTokenLoadListener() {
            @Override public void onBidderTokenLoaded(String token) { tokens.add(token); }
            @Override public void onBidderTokenFailedToLoad(String error) { tokens.add(error); }
        };
        Map<String, String> extras = Map.of("sdk_key", "key", "placement_name", "p");
        new TapjoyBidderTokenLoader().loadBidderToken(activity, extras, listener);
        // An Application context is not an Activity, so this call reports the error string instead
        // of a token.
        new TapjoyBidderTokenLoader().loadBidderToken(activity.getApplication(), extras, listener);
        assertEquals(asList("tapjoy-token-key", "TapJoy SDK requires an Activity context to initialize"), tokens);
    }

    @Test
    public void extrasGiveIdsAndAuctionData() {
        assertEquals(new TapjoyIdentifiers("k", "p"), reader("composite_id", "k/p").getIdentifiers());
        // A blank placement after the slash makes the whole identifiers result null.
        assertNull(reader("composite_id", "k/ ").getIdentifiers());
        // bid_id holds a string that is itself JSON; parseBiddingData unpacks it into a map of id
        // and ext_data.
        assertEquals(Map.of("id", "a", "ext_data", "b"), reader("bidding_data",
                "{\"bid_id\":\"{\\\"id\\\":\\\"a\\\",\\\"ext_data\\\":\\\"b\\\"}\"}").parseBiddingData());
        // A bid_id of the text null yields no map.
        assertNull(reader("bidding_data", "{\"bid_id\":\"null\"}").parseBiddingData());
    }

    @Test
    public void placementEventsMapToErrors() {
        List<Object> calls = new ArrayList<>();
        // The proxy implements the rewarded listener and records each call as code:description
        // when its first argument is an AdRequestError, and otherwise as the method name.
        Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediatedRewardedAdapterListener.class},
                (proxy, method, args) -> calls.add(args != null && args[0] instanceof AdRequestError error
                        ? error.getCode() + ":" + error.getDescription() : method.getName()));
        TapjoyRewardedListener listener = new TapjoyRewardedListener(
                (MediatedRewardedAdapterListener) recorder, new TapjoyErrorFactory());
        TJPlacement placement = Tapjoy.getPlacement("p", listener);
        listener.onRequestSuccess(placement);
        listener.onRequestFailure(placement, new TJError("boom"));
        listener.onContentReady(placement);
        listener.onClick(placement);
        // Traced outcomes: request success becomes a code 4 failure with the no-eligible-ads text,
        // and the TJError message arrives as code 2. Content ready gives code 2 with Failed to
        // load ad, and one click yields both a click and a left-application call.
        assertEquals(asList("4:No ads are currently eligible for your device and location", "2:boom",
                "2:Failed to load ad", "onRewardedAdClicked", "onRewardedAdLeftApplication"), calls);
    }

    private static TapjoyExtrasReader reader(String key, String value) {
        return new TapjoyExtrasReader(Map.of(), Map.of(key, value));
    }

    @Test
    public void sdkThatFailsToStartHandsTheLoadToTheNextNetwork() throws Exception {
        // A fresh process: the SDK not yet started.
        RecordingAdController.setStatic(Tapjoy.class, "sdkKey", null);
        // The SDK key is empty, so the Tapjoy adapter cannot start and the waterfall moves on to
        // the Facebook adapter listed after it.
        new RewardedAdapterLoader(controller, response, mediation(
                network(PACKAGE + "rewarded.TapJoyRewardedAdapter", "sdk_key", "", "placement_name", "p"),
                network(PACKAGE + "rewarded.FacebookRewardedAdapter", "placement_id", "f")))
                .loadAd(activity, response);
        // Only one phase pair appears and no failure for Tapjoy reaches the controller; the load
        // ends with Facebook's adInfo and loaded.
        assertEquals(asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:facebook", "loaded"),
                controller.events);
    }
}
