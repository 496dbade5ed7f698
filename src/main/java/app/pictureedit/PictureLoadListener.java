/*
 * Glide listener that sets each ready bitmap as bottleDrawView's mask. Both callbacks return
 * false, so Glide's normal delivery to the target, or its failure handling, still runs.
 */
package app.pictureedit;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.pellevo.sky.activity.PictureInPictureActivity;

public class PictureLoadListener implements RequestListener<Bitmap> {
    public final PictureInPictureActivity activity;

    public PictureLoadListener( PictureInPictureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady( Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource )
    {
        try
        {
            // Errors from the view are printed so that the callback itself never throws into
            // Glide.
            this.activity.bottleDrawView.setMaskBitmap( resource );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        return false;
    }

    @Override
    public boolean onLoadFailed( GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource )
    {
        // No handling of its own on failure; false lets the target's failure path run.
        return false;
    }
}
