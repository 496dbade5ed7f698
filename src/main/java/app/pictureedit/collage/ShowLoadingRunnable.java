/*
 * Handler task that shows the loading dialog of any BaseActivity.
 */
package app.pictureedit.collage;

import com.pellevo.sky.activity.base.BaseActivity;

public class ShowLoadingRunnable implements Runnable {
    public final BaseActivity activity;

    public ShowLoadingRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog();
    }
}
