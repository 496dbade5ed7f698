package app.pictureedit;

import android.graphics.Bitmap;

import c.c.a.c.b.A;

import com.pellevo.sky.activity.PictureInPictureActivity;

/**
 * Puts a loaded bitmap straight into bottleDrawView from this callback, without posting it
 * anywhere first.
 */
public class PictureLoadListener implements c.c.a.g.g {
    public final PictureInPictureActivity activity;

    public PictureLoadListener( PictureInPictureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean a( Object resource, Object model, c.c.a.g.a.h target, c.c.a.c.a_2 dataSource, boolean isFirstResource )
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
    public boolean a( A exception, Object model, c.c.a.g.a.h target, boolean isFirstResource )
    {
        return false;
    }
}
