/*
 * Glide listener for the pen-draw screen. Each ready bitmap is posted to the activity's handler as
 * a PenDrawUpdateRunnable, which applies it there.
 */
package app.pictureedit;

import android.graphics.Bitmap;

import app.listener.BitmapRequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import com.pellevo.sky.activity.PenDrawActivity;

public class PenDrawLoadListener extends BitmapRequestListener {
    public final PenDrawActivity activity;

    public PenDrawLoadListener( PenDrawActivity activity )
    {
        this.activity = activity;
    }

    /**
     * Views are not touched in this callback; the bitmap is posted to the activity's handler.
     */
    @Override
    public boolean onResourceReady( Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource )
    {
        PenDrawActivity.handlerOf( activity ).post( new PenDrawUpdateRunnable( this, resource ) );

        // Returning false leaves the request unconsumed, so Glide still delivers the resource to
        // the target as usual.
        return false;
    }
}
