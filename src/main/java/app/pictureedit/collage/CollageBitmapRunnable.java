/*
 * Handler task that adds one loaded bitmap to the collage as a sticker.
 */
package app.pictureedit.collage;

import android.graphics.Bitmap;

public class CollageBitmapRunnable implements Runnable {
    public final CollageBitmapListener owner;
    public final Bitmap bitmap;

    public CollageBitmapRunnable( CollageBitmapListener owner, Bitmap bitmap )
    {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.addStickerBitmap( bitmap );
    }
}
