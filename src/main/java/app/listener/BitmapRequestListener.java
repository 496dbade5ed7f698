/*
 * No-op Glide listener for bitmap requests, meant to be overridden by subclasses. Both methods
 * return false, so Glide still passes the bitmap or the failure on to the target.
 */
package app.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BitmapRequestListener implements RequestListener<Bitmap> {
	@Override
	public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
		return false;
	}

	@Override
	public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
		return false;
	}
}
