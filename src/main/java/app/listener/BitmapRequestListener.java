package app.listener;

import android.graphics.Bitmap;

import c.c.a.c.b.A;
import c.c.a.g.a.h;
import c.c.a.g.g;

/**
 * Does nothing and returns false from both callbacks. Subclasses override only the one they need.
 */
public class BitmapRequestListener implements g<Bitmap> {
	@Override
	public boolean a(A glideException, Object o, h<Bitmap> target, boolean b) {
		return false;
	}

	@Override
	public boolean a(Bitmap resource, Object model, h<Bitmap> target, c.c.a.c.a_2 dataSource, boolean isFirstResource) {
		return false;
	}
}
