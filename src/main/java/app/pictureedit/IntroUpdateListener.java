/*
 * The angle each frame is taken in radians and turned into the hand's left and top margins on a
 * circle around (cx, cy). One LayoutParams object is handed in at construction and changed in
 * place on every frame, so the hand's margins always follow the latest angle.
 */
package app.pictureedit;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.PenDrawActivity;

/**
 * Moves the intro hand along the circle of the given centre and radius, to the animated angle.
 */
public class IntroUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PenDrawActivity activity;
    public final int cx;
    public final int radius;
    public final int cy;
    public final FrameLayout.LayoutParams layoutParams;

    public IntroUpdateListener(PenDrawActivity activity, int cx, int radius, int cy, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.cx = cx;
        this.radius = radius;
        this.cy = cy;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float angle = (Float) animator.getAnimatedValue();
        // Example: cx 100, radius 50, angle 0 gives leftMargin 150 and topMargin cy. At angle π/2
        // the cosine is a tiny positive number, so the int cast gives 100 and topMargin becomes cy
        // + 50.
        layoutParams.leftMargin = (int) (cx + radius * Math.cos(angle));
        layoutParams.topMargin = (int) (cy + radius * Math.sin(angle));
        // Setting the params again makes the view request a layout; changing the shared object's
        // margins alone would not move the hand.
        activity.findViewById(R.id.ic_intro).setLayoutParams(layoutParams);
    }
}
