/*
 * Holds the five parts a network's native ad shows, fixed once the object is built: three texts,
 * an icon drawable and a media view. Any of them may be null, so every getter can return null and
 * callers must check before showing a part.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * What a native ad shows: its texts, its icon and the view of its media; each may be missing.
 */
public class MediatedNativeAdAssets {

    @Nullable
    private final String title;
    @Nullable
    private final String body;
    @Nullable
    private final String callToAction;
    @Nullable
    private final Drawable icon;
    @Nullable
    private final View media;

    /**
     * Stores each argument as given, with no check or copy, so the View and Drawable passed here
     * are the same objects the getters return.
     */
    public MediatedNativeAdAssets(@Nullable String title,
                                  @Nullable String body,
                                  @Nullable String callToAction,
                                  @Nullable Drawable icon,
                                  @Nullable View media) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.media = media;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    @Nullable
    public String getCallToAction() {
        return callToAction;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public View getMedia() {
        return media;
    }
}
