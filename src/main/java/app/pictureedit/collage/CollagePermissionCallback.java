package app.pictureedit.collage;

import app.dialog.ConfirmDialog;

import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollagePermissionCallback implements ConfirmDialog.Listener {
    public final BaseCollageActivity activity;

    public CollagePermissionCallback(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        // On confirm, shows the dialog, calls stickerRoot.a(), then submits the save and keeps its
        // future in saveTask. Declining finishes the activity without saving.
        if (confirmed)
        {
            activity.showDialog();
            activity.stickerRoot.a();
            activity.saveTask = c.b.a.a_2.h.submit( new CollageSaveRunnable( this ) );
        }
        else
        {
            activity.finish();
        }
    }
}
