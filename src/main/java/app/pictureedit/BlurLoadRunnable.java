/*
 * Loads two bitmaps for the thumbnail at one adapter position and hands them to the activity's
 * handler as a BlurPairUpdateRunnable. Both loads block on Glide futures, so run() must be called
 * off the main thread.
 */
package app.pictureedit;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellevo.sky.activity.PictureInPictureActivity;

public class BlurLoadRunnable implements Runnable {
    public final PictureInPictureActivity activity;
    public final int index;

    public BlurLoadRunnable( PictureInPictureActivity activity, int index )
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        try
        {
            String path = ( ( Uri ) activity.thumbnailAdapter.getItem( index ) ).toString();
            // the second image lives beside the thumbnail: "blur" instead of "thumbnail", ending in "s.png"
            String sourcePath = path.replaceAll( "thumbnail", "blur" );
            // Example: ".../thumbnail/a1.jpg" becomes ".../blur/a1.jpg", then ".../blur/a1s.png".
            // If the path has no ".", lastIndexOf returns -1, substring throws, and the catch ends
            // the run with nothing posted.
            sourcePath = sourcePath.substring( 0, sourcePath.lastIndexOf( "." ) ) + "s.png";

            RequestBuilder<Bitmap> contentRequest = Glide.with( PictureInPictureActivity.contextOf(activity) ).asBitmap();
            contentRequest.load( Uri.parse( path ) );
            Bitmap contentBitmap = contentRequest.submit().get();

            RequestBuilder<Bitmap> sourceRequest = Glide.with( PictureInPictureActivity.contextFor(activity) ).asBitmap();
            sourceRequest.load( Uri.parse( sourcePath ) );
            Bitmap sourceBitmap = sourceRequest.submit().get();

            // The image from the derived path becomes the update's sourceBitmap and the thumbnail
            // image becomes its blurBitmap.
            PictureInPictureActivity.handlerOf( activity ).post( new BlurPairUpdateRunnable( this, sourceBitmap, contentBitmap ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
