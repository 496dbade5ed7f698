/*
 * Drives the finger hint. Each start of the animation it listens to toggles the hint_finger view,
 * and each end restarts activity.hintAnimator.
 */
package app.pictureedit.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageAnimatorListener extends AnimatorListenerAdapter {
    public final BaseCollageActivity activity;

    public CollageAnimatorListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd( animator );
        // The start delay stays on the animator, so this start and every later one wait 1500 ms.
        activity.hintAnimator.setStartDelay( 1500L );
        activity.hintAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart( animator );
        View view = activity.findViewById( R.id.hint_finger );

        // A view that is INVISIBLE or GONE becomes VISIBLE, so each start flips the finger between
        // shown and hidden.
        if ( view.getVisibility() == View.VISIBLE )
        {
            view.setVisibility( View.GONE );
        }
        else
        {
            view.setVisibility( View.VISIBLE );
        }
    }
}
