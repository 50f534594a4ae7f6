/*
 * Loads a Facebook native ad's icon as a Drawable. It hands the work to NativeAdIconLoader when
 * the ad has an icon, and otherwise calls the callback right away with null.
 */
package com.yandex.mobile.ads.mediation.nativeads.extractor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.NativeAd;

public class NativeAdIconExtractor {

    public void loadIcon(@NonNull final Context context, @NonNull final NativeAd nativeAd,
                         @NonNull final IconCallback callback) {
        if (nativeAd.getAdIcon() != null) {
            new NativeAdIconLoader(context, nativeAd, callback).load();
        } else {
            // With no icon, the callback runs synchronously on the caller's thread.
            callback.onIconLoaded(null);
        }
    }

    public interface IconCallback {

        void onIconLoaded(@Nullable final Drawable icon);

    }

}
