/*
 * Reads the icon URL from a Facebook NativeAd, then fetches and decodes it on a new thread. It
 * posts the result to NativeAdIconExtractor's IconCallback through a Handler on the main looper.
 * Each call to load starts a separate thread.
 */
package com.yandex.mobile.ads.mediation.nativeads.extractor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a native ad's icon off the main thread and hands it to the callback on the main
 * thread; a failed download hands on null.
 */
class NativeAdIconLoader {

    @NonNull
    private final Context context;
    @NonNull
    private final NativeAd nativeAd;
    @NonNull
    private final NativeAdIconExtractor.IconCallback callback;

    NativeAdIconLoader(@NonNull Context context,
                       @NonNull NativeAd nativeAd,
                       @NonNull NativeAdIconExtractor.IconCallback callback) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.callback = callback;
    }

    void load() {
        final String url = nativeAd.getAdIcon().getUrl();
        // Built on the calling thread but bound to the main looper, so the callback runs on the
        // main thread whichever thread called load.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drawable icon = null;
                // try-with-resources closes the stream on success and failure alike. Any
                // exception, such as a malformed URL or a network error, leaves icon null.
                try (InputStream stream = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    // decodeStream returns null for bytes it cannot decode as an image, so that
                    // case also yields a null icon instead of an exception.
                    if (bitmap != null) {
                        icon = new BitmapDrawable(context.getResources(), bitmap);
                    }
                } catch (Exception ignored) {
                }
                // Copied into a final local because the inner Runnable can only capture
                // effectively final variables, and icon is reassigned above.
                final Drawable loadedIcon = icon;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIconLoaded(loadedIcon);
                    }
                });
            }
        }).start();
    }
}
