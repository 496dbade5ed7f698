package app.editor;

import android.graphics.Bitmap;

import app.listener.BitmapRequestListener;

import c.c.a.g.a.h;

import com.pellevo.sky.view.FreedomDrawView;

/**
 * When a load succeeds, stores the bitmap as the draw view's tailBitmap. Returns false, like the
 * base class.
 */
public class DrawViewBitmapListener extends BitmapRequestListener
{

    public final FreedomDrawView drawView;

    public DrawViewBitmapListener(FreedomDrawView freedomdrawview)
    {
        super();
        drawView = freedomdrawview;
    }

    @Override
    public boolean a(Bitmap resource, Object model, h<Bitmap> target, c.c.a.c.a_2 dataSource, boolean flag)
    {
        drawView.tailBitmap = resource;
        return false;
    }
}
