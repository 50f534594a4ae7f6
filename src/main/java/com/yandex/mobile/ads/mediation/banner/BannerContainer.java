/*
 * Adds a loaded banner view to the host container on the main thread and trims older children. The
 * container is held weakly, so once it is collected the add is skipped. The view still gets a
 * ContainerPreDrawListener, which receives this container, the view and the attached-listener
 * token.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

class BannerContainer {

    @NonNull
    private final WeakReference<ViewGroup> container;

    @NonNull
    final Handler handler;

    BannerContainer(@Nullable ViewGroup container) {
        this.container = new WeakReference<>(container);
        // Bound to the main looper, so view changes posted from adapter callbacks on any thread
        // run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    interface ViewAttachedListener {
    }

    void addViewToContainer(@NonNull final View view,
                            @NonNull final ViewAttachedListener viewAttachedListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup viewContainer = container.get();
                int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                int viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (viewContainer != null) {
                    // Checking indexOfChild first keeps a repeated call with the same view from
                    // adding it twice, since addView throws if the view already has a parent.
                    boolean isAdded = viewContainer.indexOfChild(view) != -1;
                    if (!isAdded) {
                        // The view is centered in the container at its own wrap-content size. The
                        // params are RelativeLayout params, which expects a RelativeLayout
                        // container.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        viewContainer.addView(view, layoutParams);
                        viewContainer.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                }

                view.getViewTreeObserver().addOnPreDrawListener(
                        new ContainerPreDrawListener(BannerContainer.this, view, viewAttachedListener));
            }
        });
    }

    // Removes older child views; the newest one is kept unless the flag is set.
    static void trimChildViews(BannerContainer bannerContainer,
                               boolean shouldIgnoreLastChild) {
        final ViewGroup viewContainer = bannerContainer.container.get();
        if (viewContainer != null && viewContainer.getChildCount() > 0) {
            // The number to remove is the child count minus one, unless the flag is set. With
            // three children and the flag off, two are removed starting at index 0. With one child
            // and the flag off, nothing is removed.
            final boolean shouldTrim = viewContainer.getChildCount()
                    - (shouldIgnoreLastChild ? 0 : 1) > 0;
            if (shouldTrim) {
                viewContainer.removeViews(0,
                        viewContainer.getChildCount() - (shouldIgnoreLastChild ? 0 : 1));
            }
        }
    }
}
