/*
 * Loads and shows a myTarget interstitial. A load reads the slot id and targeting from the extras,
 * applies user consent globally, and builds the ad with age, gender and context tags. It then
 * attaches a listener that forwards events and tracks readiness, and loads either from a bid or
 * plainly. showInterstitial needs both the ad and a loaded state, and onInvalidate destroys the ad
 * and drops both references.
 */
package com.yandex.mobile.ads.mediation.interstitial;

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
 * Interstitial adapter for the myTarget SDK. Whether the ad is loaded comes from its listener.
 */
public class MyTargetInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final MyTargetErrorMapper errorMapper;
    @NonNull
    private final MyTargetAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private InterstitialAd interstitialAd;
    @Nullable
    private MyTargetInterstitialListener interstitialListener;

    MyTargetInterstitialAdapter() {
        errorMapper = new MyTargetErrorMapper();
        adapterInfoProvider = new MyTargetAdapterInfoProvider();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public void loadInterstitial(@NonNull Context context,
                                 @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, Object> localExtras,
                                 @NonNull Map<String, String> serverExtras) {
        MyTargetRequestParams params = new MyTargetRequestParams(localExtras, serverExtras);
        Integer slotId = params.getSlotId();
        // Without a slot id no ad can be built, so the load fails with no underlying SDK error.
        if (slotId == null) {
            listener.onInterstitialFailedToLoad(errorMapper.createAdRequestError("Invalid ad request parameters", null));
            return;
        }
        Boolean userConsent = params.getUserConsent();
        // Consent is set only when present, so a request without it leaves the SDK's global
        // consent setting as it was.
        if (userConsent != null) {
            MyTargetPrivacy.setUserConsent(userConsent);
        }
        InterstitialAd ad = new InterstitialAd(slotId, context);
        CustomParams customParams = ad.getCustomParams();
        customParams.setAge(params.getAge());
        customParams.setGender(params.getGender());
        customParams.setContextTags(params.getContextTags());
        // Both references are stored before the load starts, so showInterstitial and onInvalidate
        // reach this ad.
        interstitialAd = ad;
        interstitialListener = new MyTargetInterstitialListener(listener, errorMapper);
        ad.setListener(interstitialListener);
        // With a bid the ad loads from it; without one it is a plain load.
        String bidId = params.getBidId();
        if (bidId != null) {
            ad.loadFromBid(bidId);
        } else {
            ad.load();
        }
    }

    @Override
    public boolean isLoaded() {
        // Readiness lives in the listener, so it is false before a load and after invalidation
        // clears the listener.
        return interstitialListener != null && interstitialListener.isLoaded();
    }

    @Override
    public void showInterstitial() {
        if (interstitialAd != null && isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    void onInvalidate() {
        // Destroying releases the SDK ad; nulling both fields then makes isLoaded return false and
        // showInterstitial do nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialListener = null;
    }
}
