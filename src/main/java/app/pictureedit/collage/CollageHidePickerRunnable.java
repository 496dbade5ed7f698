/*
 * Handler task that hides the picker_roll view by setting it to GONE.
 */
package app.pictureedit.collage;

import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageHidePickerRunnable implements Runnable  {
    public final BaseCollageActivity activity;

    public CollageHidePickerRunnable( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

	@Override
	public void run()
	{
        activity.findViewById( R.id.picker_roll ).setVisibility( View.GONE );
    }
}
