package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Non-cancelable dialog with no buttons, so it stays until it is dismissed in code.
 */
public class LoadingDialog extends BaseDialog
{

    public LoadingDialog(Context context)
    {
        super(context);
        contentView = LayoutInflater.from(context).inflate(2131296295, null);
        adjustWidth(context);
        setContentView(contentView, layoutParams);
        setCancelable(false);
    }
}
