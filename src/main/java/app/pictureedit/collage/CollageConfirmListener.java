package app.pictureedit.collage;

import app.common.AppConstants;
import app.dialog.ConfirmDialog;

import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageConfirmListener implements ConfirmDialog.Listener {
    public final BaseCollageActivity activity;

    public CollageConfirmListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(boolean confirmed) {
        // On confirm, shows the dialog, calls stickerRoot.prepareForSave(), then submits the save
        // and keeps its future in saveTask. Declining finishes the activity without saving.
        if (confirmed)
        {
            activity.showDialog();
            activity.stickerRoot.prepareForSave();
            activity.saveTask = AppConstants.EXECUTOR.submit( new CollageSaveRunnable( this ) );
        }
        else
        {
            activity.finish();
        }
    }
}
