package com.pellevo.sky.activity;

import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.view.FreedomDrawView;

/**
 * The draw view's overlay on the pen screen. FreedomDrawView shows the activity's erase_edit
 * button while an outline is finished, and a click on it cuts the traced region out of the photo.
 */
public class EraseOverlayListener implements FreedomDrawView.Overlay, View.OnClickListener {
    public final PenDrawActivity activity;

    public EraseOverlayListener(PenDrawActivity activity) {
        this.activity = activity;
        activity.findViewById(R.id.erase_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        activity.drawView.cutAsync();
    }
}
