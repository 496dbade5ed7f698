/*
 * Applies each color picked in the color picker to the activity's text input.
 */
package app.pictureedit.collage;

import com.pellevo.sky.activity.base.BaseCollageActivity;

import com.github.caltavik.simpledroidcolorpicker.OnColorChangedListener;

public class CollageTextColorListener implements OnColorChangedListener {
    public final BaseCollageActivity activity;

    public CollageTextColorListener( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onColorChanged( int color )
    {
        activity.textInput.setTextColor( color );
    }
}
