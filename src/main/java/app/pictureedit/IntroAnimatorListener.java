package app.pictureedit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.PenDrawActivity;

/**
 * Hides the intro hand when its turn around the circle of the given centre and radius ends.
 */
public class IntroAnimatorListener extends AnimatorListenerAdapter {
    public final PenDrawActivity activity;

    public IntroAnimatorListener(PenDrawActivity activity, int cx, int radius, int cy) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.findViewById(R.id.ic_intro).setVisibility(View.GONE);
    }
}
