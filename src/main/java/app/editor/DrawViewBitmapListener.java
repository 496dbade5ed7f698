/*
 * Glide request listener that stores the loaded bitmap in the draw view's tailBitmap field.
 * Returning false from onResourceReady leaves Glide to deliver the bitmap to its target as usual,
 * so this listener only keeps a reference.
 */
package app.editor;

import android.graphics.Bitmap;

import app.listener.BitmapRequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import com.pellevo.sky.view.FreedomDrawView;

public class DrawViewBitmapListener extends BitmapRequestListener
{

    public final FreedomDrawView drawView;

    public DrawViewBitmapListener(FreedomDrawView freedomdrawview)
    {
        super();
        drawView = freedomdrawview;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
    {
        drawView.tailBitmap = resource;
        return false;
    }
}
