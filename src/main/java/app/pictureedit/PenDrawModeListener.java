package app.pictureedit;

import app.listener.ColorListener;

import com.pellevo.sky.activity.PenDrawActivity;

/**
 * The photo view hands its stored value to this before its menu opens: it becomes the mode in
 * which the next picked photo is used (0, the background photo).
 */
public class PenDrawModeListener implements ColorListener {
    public final PenDrawActivity activity;

    public PenDrawModeListener(PenDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.operateMode = color;
    }
}
