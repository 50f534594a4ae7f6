/*
 * Single IronSource demand-only rewarded listener that splits SDK callbacks by phase. Load success
 * and failure go to an IronSourceListenerRegistry keyed by instance id. Click, open, close and
 * reward go to an IronSourceEventDispatcher, which holds one listener for the ad being shown. The
 * add, remove and setListener methods only delegate to these two objects.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.yandex.mobile.ads.mediation.base.IronSourceListenerRegistry;
import com.yandex.mobile.ads.mediation.base.IronSourceLoadListener;

public class IronSourceRewardedListener implements ISDemandOnlyRewardedVideoListener {

    /**
     * Holds load listeners per instance id; the controller's loadAd fills it through addListener.
     */
    @NonNull private final IronSourceListenerRegistry registry = new IronSourceListenerRegistry();
    /**
     * Receives show events, and its target is replaced through setListener before each show.
     */
    @NonNull private final IronSourceEventDispatcher dispatcher = new IronSourceEventDispatcher();

    IronSourceRewardedListener() {
    }

    //region Listener registry adapter
    void addListener(@NonNull String instanceId, @NonNull IronSourceLoadListener listener) {
        registry.addListener(instanceId, listener);
    }

    void removeListener(@NonNull String instanceId, @NonNull IronSourceLoadListener listener) {
        registry.removeListener(instanceId, listener);
    }
    //endregion

    //region Event dispatcher adapter
    void setListener(@Nullable IronSourceInstanceListener instanceListener) {
        dispatcher.setListener(instanceListener);
    }
    //endregion

    //region IronSource SDK rewarded ad listener
    @Override
    public void onRewardedVideoAdClicked(@NonNull String instanceId) {
        dispatcher.dispatchClicked(instanceId);
    }

    @Override
    public void onRewardedVideoAdClosed(@NonNull String instanceId) {
        dispatcher.dispatchClosed(instanceId);
    }

    @Override
    public void onRewardedVideoAdLoadFailed(@NonNull String instanceId, @NonNull IronSourceError ironSourceError) {
        // The raw IronSourceError goes to the registry together with the instance id.
        registry.notifyLoadFailed(instanceId, ironSourceError);
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(@NonNull String instanceId) {
        registry.notifyLoaded(instanceId);
    }

    @Override
    public void onRewardedVideoAdOpened(@NonNull String instanceId) {
        // The SDK's opened event becomes the dispatcher's opened event, which the instance
        // listener then reports as shown.
        dispatcher.dispatchOpened(instanceId);
    }

    @Override
    public void onRewardedVideoAdRewarded(@NonNull String instanceId) {
        dispatcher.dispatchRewarded(instanceId);
    }

    @Override
    public void onRewardedVideoAdShowFailed(@NonNull String instanceId, @NonNull IronSourceError ironSourceError) {
        // Show failures are not forwarded.
    }
    //endregion

}
