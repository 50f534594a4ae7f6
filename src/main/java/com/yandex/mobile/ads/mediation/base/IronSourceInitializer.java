package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;

import java.util.EnumSet;
import java.util.Set;

/**
 * Process-wide singleton that starts the ironSource SDK in demand-only mode once per ad unit, for
 * the interstitial and rewarded adapters alike.
 */
public final class IronSourceInitializer {

    private static final Object lock = new Object();

    @Nullable
    private static volatile IronSourceInitializer instance;

    @NonNull
    private final Set<IronSource.AD_UNIT> initializedAdUnits = EnumSet.noneOf(IronSource.AD_UNIT.class);

    private IronSourceInitializer() {
    }

    @NonNull
    public static IronSourceInitializer getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new IronSourceInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first app key given for an ad unit is used.
     */
    public void initialize(@NonNull Activity activity, @NonNull String appKey, @NonNull IronSource.AD_UNIT adUnit) {
        synchronized (lock) {
            if (initializedAdUnits.add(adUnit)) {
                IronSource.initISDemandOnly(activity, appKey, adUnit);
            }
        }
    }
}
