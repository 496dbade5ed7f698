/*
 * Glide calls this when the photo bitmap is ready. The layout change and the image change are
 * posted together through the activity's handler rather than run on the calling thread.
 */
package app.pictureedit;

import android.graphics.Bitmap;

import app.listener.BitmapRequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import com.pellevo.sky.activity.MagzineActivity;

/**
 * Shows a photo picked on the magazine screen, sized by applyBitmapLayout, on the main thread.
 */
public class MagzinePhotoListener extends BitmapRequestListener {
    public final MagzineActivity activity;

    public MagzinePhotoListener(MagzineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        MagzineActivity.handlerOf(activity).post(() -> {
            // The layout is applied before the bitmap is set, so the view's new size and its image
            // arrive in the same posted step.
            MagzineActivity.applyBitmapLayoutOf(activity, resource);
            activity.magicImageView.setImageBitmap(resource);
        });
        // Returning false lets Glide go on to deliver the bitmap to its target as usual.
        return false;
    }
}
