package app.pictureedit;

import android.view.MotionEvent;
import android.view.View;

import com.pellevo.sky.activity.PenDrawActivity;

/**
 * A touch on the intro hand hides it and stops the intro. The touch goes on to the views below,
 * so the hand never blocks the tracing.
 */
public class PenTouchListener implements View.OnTouchListener {
    public final PenDrawActivity activity;

    public PenTouchListener(PenDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.setVisibility(View.GONE);
        activity.cancelAnimator(activity.introAnimator);
        return false;
    }
}
