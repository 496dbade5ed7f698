/*
 * Posted by PictureLoadRunnable with a screen-sized bitmap and its blurred copy. It applies the
 * layout and both bitmaps to the activity's views, then closes the loading dialog.
 */
package app.pictureedit;

import android.graphics.Bitmap;

import com.pellevo.sky.activity.PictureInPictureActivity;

public class PictureApplyRunnable implements Runnable {
    public final PictureLoadRunnable owner;
    public final Bitmap bitmap;
    public final Bitmap blurBitmap;

    public PictureApplyRunnable(PictureLoadRunnable owner, Bitmap bitmap, Bitmap blurBitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.blurBitmap = blurBitmap;
    }

    @Override
    public void run() {
        PictureInPictureActivity.applyBitmapLayoutOf( owner.activity, bitmap );
        owner.activity.magicImageView.setImageBitmap( bitmap );
        // The blurred copy is set as bottleDrawView's mask, not shown directly.
        owner.activity.bottleDrawView.setMaskBitmap( blurBitmap );
        owner.activity.dismissDialog();
    }
}
