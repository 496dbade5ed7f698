/*
 * Runs on the activity's handler and passes one pair of loaded bitmaps to
 * bottleDrawView.setBitmaps; any exception from the view is printed rather than thrown.
 */
package app.pictureedit;

import android.graphics.Bitmap;

public class BlurPairUpdateRunnable implements Runnable {
    public final BlurLoadRunnable owner;
    public final Bitmap sourceBitmap;
    public final Bitmap blurBitmap;

    public BlurPairUpdateRunnable(BlurLoadRunnable owner, Bitmap sourceBitmap, Bitmap blurBitmap) {
        this.owner = owner;
        this.sourceBitmap = sourceBitmap;
        this.blurBitmap = blurBitmap;
    }

    @Override
    public void run() {
        try
        {
            // The first argument is the image loaded from the derived "blur" path and the second
            // is the thumbnail image.
            owner.activity.bottleDrawView.setBitmaps( sourceBitmap, blurBitmap );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
