/*
 * Base class every network's rewarded adapter extends: the host loads with the network's extras,
 * checks isLoaded, shows the ad and calls onInvalidate to release it. All four methods are
 * package-private and abstract, so only subclasses in this package implement them.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.MediatedAdapter;

import java.util.Map;

/**
 * The base of a network's rewarded adapter.
 */
public abstract class MediatedRewardedAdapter extends MediatedAdapter {

    abstract void loadRewardedAd(@NonNull Context context,
                                 @NonNull MediatedRewardedAdapterListener listener,
                                 @NonNull Map<String, Object> localExtras,
                                 @NonNull Map<String, String> serverExtras);

    abstract boolean isLoaded();

    abstract void showRewardedAd();

    abstract void onInvalidate();
}
