/*
 * Loads and shows one ironSource demand-only rewarded instance through
 * IronSourceRewardedController. Each call carries the instance id and an
 * IronSourceInstanceListener made for this load. Availability is asked of the SDK by instance id
 * instead of being tracked here. onInvalidate hands the same id and listener back to the
 * controller.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.yandex.mobile.ads.mediation.base.InitializationParams;
import com.yandex.mobile.ads.mediation.base.IronSourceAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.IronSourceErrorFactory;
import com.yandex.mobile.ads.mediation.base.IronSourceIdentifiers;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Rewarded adapter for the ironSource SDK in demand-only mode. It needs an Activity, and loads and
 * shows one instance through the shared IronSourceRewardedController.
 */
public class IronSourceRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final IronSourceRewardedController rewardedController;
    @NonNull
    private final IronSourceErrorFactory errorFactory;
    @NonNull
    private final IronSourceAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private String instanceId;
    @Nullable
    private IronSourceInstanceListener instanceListener;

    IronSourceRewardedAdapter() {
        // Obtained from getInstance rather than created per adapter.
        rewardedController = IronSourceRewardedController.getInstance();
        errorFactory = new IronSourceErrorFactory();
        adapterInfoProvider = new IronSourceAdapterInfoProvider();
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
        InitializationParams params = new InitializationParams(localExtras, serverExtras);
        IronSourceIdentifiers credentials = params.getCredentials();
        // Needs both an Activity and parsed credentials. A lack of either gives the same
        // invalid-parameters error, with no sign of which one failed.
        if (context instanceof Activity && credentials != null) {
            // Stored before the load so that isLoaded, showRewardedAd and onInvalidate all use the
            // id this load requested.
            instanceId = credentials.getInstanceId();
            instanceListener = new IronSourceInstanceListener(instanceId, listener);
            rewardedController.loadAd((Activity) context, credentials.getAppKey(), instanceId, instanceListener, params);
        } else {
            listener.onRewardedAdFailedToLoad(errorFactory.createInvalidParametersError());
        }
    }

    @Override
    boolean isLoaded() {
        // False before any load and after onInvalidate, because the id is null then. Otherwise the
        // SDK's availability for that instance decides.
        return instanceId != null && IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
    }

    @Override
    void showRewardedAd() {
        // The listener check is needed because showAd takes the listener created by the load, and
        // isLoaded does not check it.
        if (instanceListener != null && isLoaded()) {
            rewardedController.showAd(instanceId, instanceListener);
        }
    }

    @Override
    void onInvalidate() {
        // Also runs when no load happened, in which case the controller receives a null id and a
        // null listener.
        rewardedController.clearListener(instanceId, instanceListener);
        instanceId = null;
        instanceListener = null;
    }
}
