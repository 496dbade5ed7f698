/*
 * Posted after the collage PNG is written. It shows the saved toast and closes the collage
 * activity.
 */
package app.pictureedit.collage;

import com.common.lib.util.Utils;
import com.pellevo.sky.R;

public class CollageFinishRunnable implements Runnable {
    public final CollageSaveRunnable owner;

    public CollageFinishRunnable(CollageSaveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Utils.showToast( R.string.saved );
        // The activity is reached through the owner chain: the save runnable, then its confirm
        // listener.
        owner.owner.activity.finish();
    }
}
