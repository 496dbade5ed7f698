package com.aod.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad library's banner view: an empty frame, as there is no ad service. */
public class InterestView extends FrameLayout {

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad. */
    public void c() {
        // No ad service: nothing to load.
    }

    /** Reloads the ad. */
    public void refresh() {
        // No ad service: nothing to refresh.
    }
}
