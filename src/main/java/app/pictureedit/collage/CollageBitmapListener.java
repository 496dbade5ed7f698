/*
 * Glide listener for collage stickers. Each ready bitmap is posted to the activity's handler as a
 * CollageBitmapRunnable instead of being added here.
 */
package app.pictureedit.collage;

import android.graphics.Bitmap;

import app.listener.BitmapRequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageBitmapListener extends BitmapRequestListener {
    public final BaseCollageActivity activity;

    public CollageBitmapListener( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady( Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource )
    {
        activity.handler.post( new CollageBitmapRunnable( this, resource ) );
        // False lets Glide also hand the resource to the request's target.
        return false;
    }
}
