/*
 * A test double for the host. One object serves as the banner controller, the rewarded controller
 * and its own loading-phase tracker, turning each callback into a short string such as
 * failed:code:description or impression:adapter class. Static helpers build the waterfall data
 * that the pipelines take, and reach private or static fields by reflection so tests can inspect
 * adapter state or reset an SDK. Tests set adConfiguration and attach the container before
 * loading, and read events afterwards.
 */
package com.yandex.mobile.ads.testing;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdController;
import com.yandex.mobile.ads.base.model.MediationData;
import com.yandex.mobile.ads.base.model.MediationNetwork;
import com.yandex.mobile.ads.impl.AdConfiguration;
import com.yandex.mobile.ads.impl.AdLoadError;
import com.yandex.mobile.ads.impl.LoadingPhase;
import com.yandex.mobile.ads.impl.LoadingPhaseTracker;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.rewarded.MediatedReward;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host front end's part in tests: one controller for all three pipelines that records, in
 * order, every event and phase that reaches it.
 */
public class RecordingAdController implements BannerAdController, RewardedAdLoadController, LoadingPhaseTracker {

    /**
     * Only the callbacks below write this list, and tests read it directly; a new controller
     * starts with it empty.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * It is public so tests can set the size and consent before a load; adapters get it through
     * getAdConfiguration.
     */
    public final AdConfiguration adConfiguration = new AdConfiguration();
    /**
     * Built from the same context and returned as the container view, where banner views are
     * attached.
     */
    public final RelativeLayout container;
    private final Context context;

    public RecordingAdController(@NonNull Context context) {
        this.context = context;
        this.container = new RelativeLayout(context);
    }

    /** A network of the waterfall: the adapter's class name, then its data as key, value pairs. */
    public static MediationNetwork network(String adapterClassName, String... data) {
        Map<String, String> networkData = new HashMap<>();
        // The i + 1 bound drops a trailing key that has no value, so (a, 1, b) gives only a=1.
        for (int i = 0; i + 1 < data.length; i += 2) {
            networkData.put(data[i], data[i + 1]);
        }
        return new MediationNetwork(adapterClassName, networkData);
    }

    /** Sets a static field of an SDK's state as a fresh process has it, e.g. the SDK not yet started. */
    public static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on that class itself, and the null target in
        // set fits only a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Follows private fields from an object, e.g. from a pipeline to the SDK's ad that its adapter holds. */
    public static Object field(Object target, String... names) throws ReflectiveOperationException {
        for (String name : names) {
            // Each step looks up the name on the current object's runtime class, so inherited
            // fields are not found, and a null value part way along throws NullPointerException.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            target = field.get(target);
        }
        return target;
    }

    public static MediationData mediation(MediationNetwork... networks) {
        // Networks keep their argument order, which is the order the waterfall tries them in.
        return new MediationData(Arrays.asList(networks));
    }

    @NonNull @Override public Context getContext() { return context; }
    @NonNull @Override public AdConfiguration getAdConfiguration() { return adConfiguration; }
    /**
     * Returning itself puts phase starts and finishes into the same events list as the ad
     * callbacks.
     */
    @NonNull @Override public LoadingPhaseTracker getLoadingPhaseTracker() { return this; }
    @Nullable @Override public ViewGroup getContainerView() { return container; }

    @Override
    public void setAdInfo(@Nullable MediatedAdapterInfo adInfo) {
        // A null adapter info is recorded as adInfo:null.
        events.add("adInfo:" + (adInfo != null ? adInfo.getNetworkName() : null));
    }

    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdFailedToLoad(@NonNull AdLoadError error) {
        events.add("failed:" + error.getCode() + ":" + error.getDescription());
    }
    @Override public void onAdClicked() { events.add("clicked"); }
    @Override public void onLeftApplication() { events.add("leftApplication"); }
    @Override public void onImpression(@Nullable MediationNetwork network) {
        events.add("impression:" + (network != null ? network.getAdapter() : null));
    }
    @Override public void onAdShown() { events.add("shown"); }
    @Override public void onAdDismissed() { events.add("dismissed"); }
    @Override public void onRewarded(@Nullable MediatedReward reward) {
        // A null reward is recorded as rewarded:null; otherwise the amount and type are joined
        // with a space.
        events.add("rewarded:" + (reward != null ? reward.getAmount() + " " + reward.getType() : null));
    }
    @Override public void startPhase(@NonNull LoadingPhase phase) { events.add("start:" + phase); }
    @Override public void finishPhase(@NonNull LoadingPhase phase) { events.add("finish:" + phase); }
}
