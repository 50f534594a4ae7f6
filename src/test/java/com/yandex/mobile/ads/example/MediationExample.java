/*
 * Drives the banner, interstitial and rewarded mediation loaders in one Robolectric test. Each
 * format gets its own PrintingController, which writes every callback and loading phase to
 * standard output. Each waterfall lists a network with empty server data first and a network with
 * an id second, so the printed lines show the fallback from one to the other. The main looper is
 * drained only for the banner, before its container is read. The interstitial and rewarded ads are
 * shown right after loadAd.
 */
package com.yandex.mobile.ads.example;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.banner.BannerAdController;
import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.SizeInfo;
import com.yandex.mobile.ads.base.model.MediationData;
import com.yandex.mobile.ads.base.model.MediationNetwork;
import com.yandex.mobile.ads.impl.AdConfiguration;
import com.yandex.mobile.ads.impl.AdLoadError;
import com.yandex.mobile.ads.impl.LoadingPhase;
import com.yandex.mobile.ads.impl.LoadingPhaseTracker;
import com.yandex.mobile.ads.mediation.banner.BannerAdapterLoader;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.interstitial.InterstitialController;
import com.yandex.mobile.ads.mediation.rewarded.MediatedReward;
import com.yandex.mobile.ads.mediation.rewarded.RewardedAdapterLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

/**
 * The host front end's part, and no more: a banner, an interstitial and a rewarded ad run through
 * the pipelines, each with a network that fails first and one that fills, and what comes back is
 * printed. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    /**
     * Adapter class names are written relative to this prefix, so "rewarded.VungleRewardedAdapter"
     * becomes "com.yandex.mobile.ads.mediation.rewarded.VungleRewardedAdapter".
     */
    private static final String ADAPTERS = "com.yandex.mobile.ads.mediation.";

    @Test
    public void run() {
        // A real set-up Activity is used as the context, and each controller gets its own
        // container view from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One response with an empty body is shared by all three loads.
        AdResponse<String> response = new AdResponse<>("");

        PrintingController banner = new PrintingController("banner", activity);
        // The banner size, 320 by 50, is set on the controller's configuration before the load
        // starts.
        banner.adConfiguration.setSizeInfo(new SizeInfo(320, 50));
        new BannerAdapterLoader(banner, response, waterfall("banner.MintegralBannerAdapter",
                "banner.FacebookBannerAdapter", "placement_id", "example-banner")).loadAd(activity, response);
        // Running the main looper's queued work lets the banner finish before the container's
        // child count is printed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner: the container holds " + banner.container.getChildCount() + " view");

        PrintingController interstitialController = new PrintingController("interstitial", activity);
        InterstitialController interstitial = new InterstitialController(interstitialController, response,
                waterfall("interstitial.UnityInterstitialAdapter",
                        "interstitial.MyTargetInterstitialAdapter", "slot_id", "7"));
        interstitial.loadAd(activity, response);
        // show is called straight after loadAd, with no looper idle in between.
        interstitial.show();

        PrintingController rewardedController = new PrintingController("rewarded", activity);
        RewardedAdapterLoader rewarded = new RewardedAdapterLoader(rewardedController, response,
                waterfall("rewarded.VungleRewardedAdapter",
                        "rewarded.FacebookRewardedAdapter", "placement_id", "example-rewarded"));
        rewarded.loadAd(activity, response);
        // The rewarded ad is shown straight after loadAd, with no looper idle in between.
        rewarded.showAd();
    }

    /** A network given no data, which fails, then one given its id, which fills. */
    private static MediationData waterfall(String failing, String filling, String idKey, String id) {
        // List order sets the waterfall order, so the network with no data is tried before the one
        // given its id.
        return new MediationData(Arrays.asList(
                new MediationNetwork(ADAPTERS + failing, Collections.<String, String>emptyMap()),
                new MediationNetwork(ADAPTERS + filling, Collections.singletonMap(idKey, id))));
    }

    /**
     * One class implements all three interfaces, so a single type serves as the controller for
     * every format and as its own loading-phase tracker.
     */
    private static class PrintingController implements BannerAdController, RewardedAdLoadController, LoadingPhaseTracker {

        /**
         * The field is package-visible so run can set the banner size on it directly.
         */
        final AdConfiguration adConfiguration = new AdConfiguration();
        final RelativeLayout container;
        private final String name;
        private final Context context;

        PrintingController(String name, Context context) {
            this.name = name;
            this.context = context;
            this.container = new RelativeLayout(context);
        }

        private void print(String event) {
            System.out.println(name + ": " + event);
        }

        @Override public Context getContext() { return context; }
        @Override public AdConfiguration getAdConfiguration() { return adConfiguration; }
        /**
         * Returning itself makes every startPhase and finishPhase call print a line.
         */
        @Override public LoadingPhaseTracker getLoadingPhaseTracker() { return this; }
        @Override public ViewGroup getContainerView() { return container; }
        @Override public void setAdInfo(MediatedAdapterInfo adInfo) { print("ad from " + adInfo.getNetworkName()); }
        @Override public void onAdLoaded() { print("loaded"); }
        @Override public void onAdFailedToLoad(AdLoadError error) { print("failed: " + error.getDescription()); }
        @Override public void onAdClicked() { print("clicked"); }
        @Override public void onLeftApplication() { print("left the app"); }
        @Override public void onImpression(MediationNetwork network) { print("impression from " + network.getAdapter()); }
        @Override public void onAdShown() { print("shown"); }
        @Override public void onAdDismissed() { print("dismissed"); }
        /**
         * A null reward prints only "rewarded". An amount of 10 with type "coins" prints
         * "rewarded: rewarded 10 coins" for the rewarded controller.
         */
        @Override public void onRewarded(MediatedReward reward) { print("rewarded" + (reward != null ? " " + reward.getAmount() + " " + reward.getType() : "")); }
        @Override public void startPhase(LoadingPhase phase) { print(phase + " started"); }
        @Override public void finishPhase(LoadingPhase phase) { print(phase + " finished"); }
    }
}
