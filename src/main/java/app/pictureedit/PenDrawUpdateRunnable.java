package app.pictureedit;

import android.graphics.Bitmap;
import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.PenDrawActivity;

/**
 * Applies a loaded bitmap to the pen-draw screen when run from the handler. What it does depends
 * on operateMode.
 */
public class PenDrawUpdateRunnable implements Runnable {
    public final PenDrawLoadListener listener;
    public final Bitmap bitmap;

    public PenDrawUpdateRunnable(PenDrawLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try
        {
            // Any operateMode other than 0 or 1 leaves the screen unchanged.
            switch ( listener.activity.operateMode ) {
            case 0:
                PenDrawActivity.applyBitmapLayoutOf( listener.activity, bitmap );
                listener.activity.photoView.setImageBitmap( bitmap );
                break;
            case 1:
                listener.activity.findViewById( R.id.pen_edit_bar ).setVisibility( View.VISIBLE );
                listener.activity.findViewById( R.id.bottom_bar_panel ).setVisibility( View.GONE );
                listener.activity.drawView.setImageBitmap( bitmap );

                PenDrawActivity.showIntroAnimationOf( listener.activity );

                break;
            }
        }
        catch ( Exception e )
        {
            // Failures are printed and swallowed, so they never leave run.
            e.printStackTrace();
        }
    }
}
