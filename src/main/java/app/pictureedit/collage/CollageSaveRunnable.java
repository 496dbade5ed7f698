package app.pictureedit.collage;

import android.graphics.Bitmap;

import com.common.lib.util.Utils;
import com.pellevo.sky.R;

import java.io.File;

public class CollageSaveRunnable implements Runnable {
    public final CollageConfirmListener owner;

    public CollageSaveRunnable(CollageConfirmListener owner) {
        this.owner = owner;
    }

    /**
     * Writes a bitmap of a fixed view to outputPath in the external cache dir. The finish step is
     * posted only once the file is written; a failed write just dismisses the dialog.
     */
    @Override
    public void run() {
        try
        {
            Bitmap bitmap = Utils.getViewBitmap( owner.activity.findViewById( R.id.grid_layout ) );
            Utils.savePng( bitmap, new File( owner.activity.getExternalCacheDir(), owner.activity.outputPath ) );
            owner.activity.handler.post( new CollageFinishRunnable( this ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            owner.activity.handler.post( owner.activity::dismissDialog );
        }
    }
}
