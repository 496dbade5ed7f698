package app.pictureedit.collage;

import android.graphics.Bitmap;

import app.listener.BitmapRequestListener;

import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageBitmapListener extends BitmapRequestListener {
    public final BaseCollageActivity activity;

    public CollageBitmapListener( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean a( Bitmap resource, Object model, c.c.a.g.a.h target, c.c.a.c.a_2 dataSource, boolean isFirstResource )
    {
        Bitmap bitmap = ( Bitmap ) resource;
        activity.handler.post( new CollageBitmapRunnable( this, bitmap ) );
        return false;
    }
}
