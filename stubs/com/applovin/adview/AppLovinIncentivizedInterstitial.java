// Stand-in for the AppLovin SDK: a rewarded ad of one zone; a show displays it, plays the video to
// its end, verifies the reward and hides it.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {

    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loadedAd) {
                ad = loadedAd;
                listener.adReceived(loadedAd);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        // Fires every callback at once on this thread, as if the video was watched to the end and
        // the reward verified with an empty response, while the real SDK shows a full-screen ad
        // and reports these later.
        AppLovinAd shownAd = ad;
        ad = null;
        displayListener.adDisplayed(shownAd);
        playbackListener.videoPlaybackBegan(shownAd);
        playbackListener.videoPlaybackEnded(shownAd, 100, true);
        rewardListener.userRewardVerified(shownAd, Collections.emptyMap());
        displayListener.adHidden(shownAd);
    }
}
