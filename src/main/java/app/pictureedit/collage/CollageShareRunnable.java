/*
 * Shares the collage. It renders grid_layout to a bitmap, writes it as a PNG named outputPath in
 * the external cache dir, and sends it with an ACTION_SEND intent. Whether or not this succeeds, a
 * CollageShareDoneRunnable is posted to the handler, so the dialog is always dismissed.
 */
package app.pictureedit.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.common.lib.util.Utils;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

import java.io.File;

public class CollageShareRunnable implements Runnable {
    public final BaseCollageActivity activity;

    public CollageShareRunnable( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        try
        {
            View view = activity.findViewById( R.id.grid_layout );
            Bitmap bitmap = Utils.getViewBitmap( view );
            File file = new File( activity.getExternalCacheDir(), activity.outputPath );
            Utils.savePng( bitmap, file );

            // The intent is built only if the file exists after the write.
            if ( file.exists() )
            {
                Context context = activity.context;
                try
                {
                    Intent intent = new Intent( Intent.ACTION_SEND );
                    intent.setType( "image/*" );
                    Uri uri;
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                    {
                        intent.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        // The authority must match a FileProvider declared in the manifest.
                        // Otherwise getUriForFile throws, and the inner catch prints it.
                        uri = FileProvider.getUriForFile( context, "com.example.app.fileProvider", file );
                    }
                    else
                    {
                        uri = Uri.fromFile( file );
                    }
                    intent.putExtra( Intent.EXTRA_STREAM, uri );
                    context.startActivity( intent );
                }
                catch ( Exception e )
                {
                    // Catches intent failures, such as no app accepting the share, so the done
                    // step below still runs.
                    e.printStackTrace();
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        // This is outside both try blocks, so it runs after success and after every caught
        // failure.
        activity.handler.post( new CollageShareDoneRunnable( this ) );
    }
}
