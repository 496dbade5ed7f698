/*
 * Update listener for the pulse hint. It grows the hint_pulse view while fading it out.
 */
package app.pictureedit.collage;

import android.animation.ValueAnimator;
import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseCollageActivity activity;

    public CollageScaleAnimatorListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        try {
            // A non-Float animated value fails this cast; the catch prints it.
            float value = ( Float ) animator.getAnimatedValue();
            View view = activity.findViewById( R.id.hint_pulse );
            // Example: an animated value of 0.5 gives a scale of 1.5 and an alpha of 0.5. At 0 the
            // view is unscaled-to-zero and opaque; at 1 it is three times its size and fully
            // transparent.
            view.setScaleX( value * 3f );
            view.setScaleY( value * 3f );
            view.setAlpha( 1F - value );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

}
