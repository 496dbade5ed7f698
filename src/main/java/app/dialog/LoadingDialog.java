/*
 * Non-cancelable dialog showing the dialog_loading layout at the screen width minus the dialog
 * margin; it has no buttons, so callers must dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.pellevo.sky.R;

public class LoadingDialog extends BaseDialog
{

    public LoadingDialog(Context context)
    {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        adjustWidth(context);
        setContentView(contentView, layoutParams);
        setCancelable(false);
    }
}
