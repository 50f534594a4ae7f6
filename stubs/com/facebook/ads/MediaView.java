// Stand-in for the Facebook Audience Network SDK: only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The view that shows a native ad's image or video.
 */
public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }
}
