/*
 * Tests the StartApp interstitial and rewarded adapters through the shared loaders. It checks both
 * the log RecordingAdController keeps and the keywords set on the StartAppAd the adapter holds.
 * That ad is read by reflection with field, following adapterHolder, then adapter, then
 * startAppAd, so those field names tie the test to the loaders' internals. A last test checks how
 * AdRequestErrorFactory picks an error code from the description text and appends the ad's
 * message.
 */
package com.yandex.mobile.ads.mediation;

import static com.yandex.mobile.ads.testing.RecordingAdController.field;
import static com.yandex.mobile.ads.testing.RecordingAdController.mediation;
import static com.yandex.mobile.ads.testing.RecordingAdController.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.testing.RecordingAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartAppAdaptersTest {

    private static final String REWARDED = "com.yandex.mobile.ads.mediation.rewarded.StartAppRewardedAdapter";
    /**
     * One static response with an empty body, reused by every test.
     */
    private static final AdResponse<String> RESPONSE = new AdResponse<>("");

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdController controller = new RecordingAdController(activity);

    @Test
    public void interstitialLoadsWithTheFirstFourContextTagsAsKeywordsAndShows() throws Exception {
        // Five context tags are set, one more than the keywords expected below.
        controller.adConfiguration.setContextTags(Arrays.asList("news", "sport", "cars", "food", "games"));
        InterstitialController interstitial = new InterstitialController(controller, RESPONSE, mediation(network(
                "com.yandex.mobile.ads.mediation.interstitial.StartAppInterstitialAdapter",
                "account_id", "acc", "app_id", "app")));
        interstitial.loadAd(activity, RESPONSE);
        assertTrue(interstitial.isLoaded());
        // Only the first four tags become keywords, joined by commas with no spaces; games is
        // dropped.
        assertEquals("news,sport,cars,food", ((StartAppAd) field(interstitial, "adapterHolder", "adapter", "startAppAd"))
                .getAdPreferences().getKeywords());
        interstitial.show();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:startapp", "loaded",
                "shown", "dismissed"), controller.events);
    }

    @Test
    public void rewardedTakesItsIdsFromTheCompositeIdAndRewardsTheCompletedVideo() throws Exception {
        controller.adConfiguration.setContextTags(Arrays.asList("news", "sport"));
        // composite_id acc/app/tag gives account acc and app app; the third segment, tag, is not
        // used for the load.
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(controller, RESPONSE,
                mediation(network(REWARDED, "composite_id", "acc/app/tag")));
        rewarded.loadAd(activity, RESPONSE);
        assertTrue(rewarded.isAdLoaded());
        // With only two tags set, both are kept as keywords.
        assertEquals("news,sport", ((StartAppAd) field(rewarded, "adapterHolder", "adapter", "startAppAd"))
                .getAdPreferences().getKeywords());
        rewarded.showAd();
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING", "adInfo:startapp", "loaded",
                "shown", "rewarded:null", "dismissed"), controller.events);
    }

    @Test
    public void aCompositeIdWithoutAnAppIdFailsTheLoad() {
        // A composite_id of acc alone has no app id segment, so the load fails before any adInfo.
        new RewardedAdapterLoader(controller, RESPONSE, mediation(network(REWARDED, "composite_id", "acc")))
                .loadAd(activity, RESPONSE);
        assertEquals(Arrays.asList("start:ADAPTER_LOADING", "finish:ADAPTER_LOADING",
                "failed:2:Invalid ad request parameters"), controller.events);
    }

    @Test
    public void errorsTakeTheCodeOfTheirDescriptionAndTheAdsMessage() {
        AdRequestErrorFactory factory = new AdRequestErrorFactory();
        // An anonymous subclass whose initializer sets the ad's errorMessage field to timeout.
        Ad ad = new Ad() {{
            errorMessage = "timeout";
        }};
        AdRequestError loadError = factory.createAdError(ad, "Failed to load ad");
        // Failed to load ad maps to code 2, and the description appends the ad's message after a
        // period.
        assertEquals(2, loadError.getCode());
        assertEquals("Failed to load ad. timeout", loadError.getDescription());
        // Failed to show ad and any other text both give code 1, and a null ad is accepted for
        // either.
        assertEquals(1, factory.createAdError(null, "Failed to show ad").getCode());
        assertEquals(1, factory.createAdError(null, "Something else").getCode());
    }
}
