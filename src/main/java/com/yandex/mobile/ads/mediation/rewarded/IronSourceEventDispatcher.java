/*
 * Holds at most one IronSourceInstanceListener and forwards show-time events (closed, opened,
 * rewarded, clicked) to it with the instance id. While no listener is set, every dispatch is
 * dropped without error.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class IronSourceEventDispatcher {

    @Nullable
    private IronSourceInstanceListener listener;

    IronSourceEventDispatcher() {
    }

    /**
     * Passing null detaches the current listener, so later events are ignored.
     */
    void setListener(@Nullable IronSourceInstanceListener listener) {
        this.listener = listener;
    }

    void dispatchClosed(@NonNull String instanceId) {
        if (listener != null) {
            listener.onClosed(instanceId);
        }
    }

    /**
     * An opened event reaches the listener as onShown.
     */
    void dispatchOpened(@NonNull String instanceId) {
        if (listener != null) {
            listener.onShown(instanceId);
        }
    }

    void dispatchRewarded(@NonNull String instanceId) {
        if (listener != null) {
            listener.onRewarded(instanceId);
        }
    }

    void dispatchClicked(@NonNull String instanceId) {
        if (listener != null) {
            listener.onClicked(instanceId);
        }
    }

}
