package app.pictureedit;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.pellevo.sky.activity.PictureInPictureActivity;

/**
 * Puts a loaded bitmap straight into bottleDrawView from this callback, without posting it
 * anywhere first.
 */
public class PictureLoadListener implements RequestListener {
    public final PictureInPictureActivity activity;

    public PictureLoadListener( PictureInPictureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady( Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource )
    {
        // The cast sits outside the try, so a resource that is not a Bitmap throws out of this
        // method.
        Bitmap bitmap = ( Bitmap ) resource;

        try
        {
            this.activity.bottleDrawView.setMaskBitmap( bitmap );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        return false;
    }

    /**
     * The failure callback changes nothing and only returns false.
     */
    @Override
    public boolean onLoadFailed( GlideException exception, Object model, Target target, boolean isFirstResource )
    {
        return false;
    }
}
