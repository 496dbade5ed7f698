package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

/** Stand-in for the easy-permissions library's activity helper: shows the rationale and requests permissions. */
public class e {

    /** The host: the activity. */
    public Object a_5;

    private final Activity activity;

    private e(Activity activity) {
        this.activity = activity;
        this.a_5 = activity;
    }

    public static e a(Activity activity) {
        return new e(activity);
    }

    /** The host's context. */
    public Context a() {
        return activity;
    }

    /**
     * Shows the rationale first when the system asks for it for any of the permissions, otherwise
     * requests them directly.
     */
    public void a(String rationale, String positive, String negative, int theme, final int requestCode,
                  final String... perms) {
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
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
