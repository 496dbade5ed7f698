/*
 * Posted by PathBitmapTask to run on the view's thread. It hands the masked bitmap to the
 * PenDrawActivity behind each overlay registered on the draw view, storing it as operateBitmap and
 * applying it.
 */
package app.editor;

import android.graphics.Bitmap;

import com.pellevo.sky.activity.EraseOverlayListener;
import com.pellevo.sky.activity.PenDrawActivity;
import com.pellevo.sky.view.FreedomDrawView;

import java.util.List;

public class PenDrawNotifier implements Runnable
{

    public final PathBitmapTask task;
    public final Bitmap bitmap;

    public PenDrawNotifier(PathBitmapTask pathbitmaptask, Bitmap bitmap1)
    {
        task = pathbitmaptask;
        bitmap = bitmap1;
    }

    public void run()
    {
        List<FreedomDrawView.Overlay> listeners = task.drawView.listeners;
        // With a null listener list nobody is told and the bitmap is dropped.
        if (listeners != null)
        {
            for (FreedomDrawView.Overlay overlay : listeners)
            {
                // Every overlay must be an EraseOverlayListener, or this cast throws.
                PenDrawActivity activity = ((EraseOverlayListener)overlay).activity;
                activity.operateBitmap = bitmap;
                activity.applyBitmap(activity.operateBitmap);
            }
        }
    }
}
