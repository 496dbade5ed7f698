package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

/** Stand-in for the easy-permissions library's activity helper: shows the rationale and requests permissions. */
public class PermissionHelper {

    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper newInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** The host: the activity. */
    public Activity getHost() {
        return activity;
    }

    /** The host's context. */
    public Context getContext() {
        return activity;
    }

    /**
     * Shows the rationale first when the system asks for it for any of the permissions, otherwise
     * requests them directly.
     */
    public void requestPermissions(String rationale, String positive, String negative, int theme,
                                   final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(activity, theme)
                : new AlertDialog.Builder(activity);
        builder.setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In this stub the negative button only dismisses the dialog and reports
                        // nothing, unlike EasyPermissions, whose rationale dialog passes the
                        // permissions to the callbacks' onPermissionsDenied.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
