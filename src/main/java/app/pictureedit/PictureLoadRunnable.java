/*
 * Loads one picture, sized to the screen, on the calling thread, then makes a blurred copy with
 * Utils.blur. It posts both bitmaps to the activity's handler as a PictureApplyRunnable.
 */
package app.pictureedit;

import android.graphics.Bitmap;
import android.net.Uri;

import com.common.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellevo.sky.activity.PictureInPictureActivity;

public class PictureLoadRunnable implements Runnable {
    public final PictureInPictureActivity activity;
    public final Uri uri;

    public PictureLoadRunnable(PictureInPictureActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            RequestBuilder<Bitmap> request = Glide.with(PictureInPictureActivity.contextOfActivity(activity)).asBitmap();
            request.load( uri );
            // The requested size is the display width and height in pixels. get() blocks until
            // Glide finishes, so the caller must be a worker thread.
            Bitmap bitmap = request.submit( PictureInPictureActivity.metricsOf(activity).widthPixels, PictureInPictureActivity.metricsFor( activity ).heightPixels ).get();
            // The blur runs here, before the post, so the handler thread only has to set the
            // finished bitmaps.
            Bitmap blurBitmap = Utils.blur( bitmap, 25, false );
            PictureInPictureActivity.handlerFor( activity ).post( new PictureApplyRunnable( this, bitmap, blurBitmap ) );
        }
        catch ( Exception e )
        {
            // On failure no picture is applied, but the loading dialog is still dismissed.
            e.printStackTrace();
            PictureInPictureActivity.handlerFor( activity ).post( activity::dismissDialog );
        }
    }
}
