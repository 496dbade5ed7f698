/*
 * Shared base for the app's activities. onCreate caches the context, display metrics, resources
 * and a never-null extras bundle for subclasses to read, and the pause and resume callbacks report
 * to Analytics. It keeps two loading indicators: a LoadingDialog that is reused, and a
 * LoadingController that is replaced on each show; onDestroy dismisses both. When a subclass has
 * set restartPending, a Handler posts delayedRunnable 1500 ms after the next restart. Permission
 * requests go through EasyPermissions with request code 1, and the results come back to this
 * activity's callbacks.
 */
package com.pellevo.sky.activity.base;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.aod.libs.view.InterestView;
import com.common.lib.analytics.Analytics;
import app.dialog.LoadingDialog;
import app.pictureedit.collage.ShowLoadingRunnable;
import com.common.lib.widget.LoadingController;
import com.pellevo.sky.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set to this activity in onCreate and used by every dialog and analytics call, so it is null
     * only before onCreate.
     */
    public Context context;

    public LoadingDialog dialog;

    /**
     * Set in onDestroy and checked in onRestart, so nothing is scheduled on a destroyed activity.
     */
    public boolean destroyed;

    public LoadingController loadingView;

    public Bundle extras;

    public DisplayMetrics displayMetrics;

    /**
     * A subclass sets this before leaving the screen, and the next onRestart clears it.
     */
    public boolean restartPending;
    public Resources resources;

    public final Handler handler = new Handler();
    /**
     * Posted and removed only through handler, so removeCallbacks in onRestart and onDestroy can
     * find it by identity.
     */
    public final Runnable delayedRunnable = new ShowLoadingRunnable(this);
    public InterestView interestView;

    public final void cancelAnimator(ValueAnimator valueAnimator) {
        if (valueAnimator != null) {
            // Listeners are detached before cancel because ValueAnimator.cancel notifies
            // onAnimationCancel and onAnimationEnd; without this, listeners would react to a
            // teardown cancel. A null animator is ignored.
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }

    }

    @Override
    public void onClick(View v) {

    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public final void showLoadingDialog() {
        // The previous controller is dismissed first, so at most one is on screen.
        if (loadingView != null) {
            loadingView.dismiss();
        }

        loadingView = new LoadingController(context, true);
        loadingView.show();
    }

    public void showDialog() {
        // The dialog is created on the first call and reused by later calls.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        displayMetrics = getResources().getDisplayMetrics();


        extras = getIntent().getExtras();
        // Activities started without extras get an empty bundle, so subclasses can read keys
        // without a null check.
        if (extras == null) {
            extras = new Bundle();
        }

        resources = getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Stops a pending delayedRunnable from running after destruction.
        handler.removeCallbacks(delayedRunnable);
        dismissDialog();

        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied here and reruns the method annotated with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (interestView != null) {
            interestView.refresh();
        }
        // Removing before posting leaves at most one run pending, and clearing the flag stops a
        // later restart from posting again.
        if (restartPending && !destroyed) {
            restartPending = false;
            handler.removeCallbacks(delayedRunnable);
            handler.postDelayed(delayedRunnable, 1500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context == null) {
            Analytics.log("unexpected null context in onResume");
        } else {
            Analytics.onResume(context);
        }
    }


    /**
     * Because of request code 1, EasyPermissions calls this method again once all four permissions
     * are granted; that second call finds them held and does nothing.
     */
    @AfterPermissionGranted(1)
    public void requestPermissions() {
        String[] perms = {
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        if (!EasyPermissions.hasPermissions(this, perms)) {
            // The rationale uses R.string.permission_message and falls back to the library's
            // default text; the buttons use the platform OK and Cancel strings.
            String rationale = getString(R.string.permission_message);
            PermissionHelper helper = PermissionHelper.newInstance(this);
            String message = rationale == null
                    ? helper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask) : rationale;
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            String[] requested = perms.clone();
            if (EasyPermissions.hasPermissions(helper.getContext(), requested.clone())) {
                // already granted: report every permission as granted to the host
                Object host = helper.getHost();
                String[] granted = requested.clone();
                int[] results = new int[granted.length];
                for (int i = 0; i < granted.length; i++) {
                    results[i] = PackageManager.PERMISSION_GRANTED;
                }
                EasyPermissions.onRequestPermissionsResult(1, granted, results, host);
            } else {
                // Passes -1 as the rationale dialog theme; request code 1 ties the answer back to
                // this method.
                helper.requestPermissions(message, positive, negative, -1, 1, requested.clone());
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
