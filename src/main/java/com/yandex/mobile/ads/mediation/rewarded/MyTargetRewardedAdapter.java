/*
 * Loads a myTarget InterstitialAd for a slot id parsed from the extras. Before loading it applies
 * user consent and targeting fields, and it sets MyTargetRewardedListener as the ad's listener.
 * The listener records whether the ad loaded, and showRewardedAd shows the stored ad only then.
 * onInvalidate destroys the ad and drops both references.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetPrivacy;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.MyTargetErrorMapper;
import com.yandex.mobile.ads.mediation.base.MyTargetRequestParams;

import java.util.Map;

/**
 * Rewarded adapter for the myTarget SDK, which shows a myTarget interstitial ad; the reward comes
 * when its video completes. Whether the ad is loaded comes from its listener.
 */
public class MyTargetRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final MyTargetErrorMapper errorMapper;
    @NonNull
    private final MyTargetAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private InterstitialAd interstitialAd;
    @Nullable
    private MyTargetRewardedListener rewardedListener;

    MyTargetRewardedAdapter() {
        errorMapper = new MyTargetErrorMapper();
        adapterInfoProvider = new MyTargetAdapterInfoProvider();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    void loadRewardedAd(@NonNull Context context,
                        @NonNull MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {
        MyTargetRequestParams params = new MyTargetRequestParams(localExtras, serverExtras);
        Integer slotId = params.getSlotId();
        // A missing slot id fails the load before any SDK object is created.
        if (slotId == null) {
            listener.onRewardedAdFailedToLoad(errorMapper.createAdRequestError("Invalid ad request parameters", null));
            return;
        }
        Boolean userConsent = params.getUserConsent();
        // Consent is set only when the extras carry it; otherwise MyTargetPrivacy's global consent
        // is left unchanged.
        if (userConsent != null) {
            MyTargetPrivacy.setUserConsent(userConsent);
        }
        InterstitialAd ad = new InterstitialAd(slotId, context);
        CustomParams customParams = ad.getCustomParams();
        // Age, gender and context tags are copied from the parsed params onto this ad's custom
        // params before it loads.
        customParams.setAge(params.getAge());
        customParams.setGender(params.getGender());
        customParams.setContextTags(params.getContextTags());
        // Stored before loading so that onInvalidate can destroy an ad whose load is still
        // running.
        interstitialAd = ad;
        rewardedListener = new MyTargetRewardedListener(listener, errorMapper);
        // Set before load or loadFromBid so that the listener sees the result.
        ad.setListener(rewardedListener);
        // With a bid the ad loads from it; without one it is a plain load.
        String bidId = params.getBidId();
        if (bidId != null) {
            ad.loadFromBid(bidId);
        } else {
            ad.load();
        }
    }

    @Override
    boolean isLoaded() {
        // Relies on the listener's record of a successful load instead of asking the ad itself.
        return rewardedListener != null && rewardedListener.isLoaded();
    }

    @Override
    void showRewardedAd() {
        if (interstitialAd != null && isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    void onInvalidate() {
        if (interstitialAd != null) {
            // Destroys the ad. Clearing both fields then makes isLoaded false and showRewardedAd
            // do nothing.
            interstitialAd.destroy();
            interstitialAd = null;
        }
        rewardedListener = null;
    }
}
