/*
 * Consumes every touch, so the view it is attached to gets no further handling. The activity
 * argument is ignored.
 */
package app.pictureedit.collage;

import android.view.MotionEvent;
import android.view.View;

import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageTouchListener implements View.OnTouchListener {
    public CollageTouchListener( BaseCollageActivity activity )
    {
    }

    @Override
    public boolean onTouch( View view, MotionEvent event )
    {
        return true;
    }
}
