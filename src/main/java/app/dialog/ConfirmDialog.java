/*
 * Modal yes/no dialog. The constructor inflates dialog_confirm, sizes it through adjustWidth,
 * turns off cancelling and routes both buttons to onClick, which reports the choice to the
 * Listener and then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pellevo.sky.R;

public class ConfirmDialog extends BaseDialog
{
    /**
     * Callback that receives true for OK and false for Cancel.
     */
    public static interface Listener
    {
        void onConfirmed(boolean confirmed);
    }

    public Listener listener;
    public ConfirmDialog(Context context, Listener listener)
    {
        super(context);
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        adjustWidth(context);
        setContentView(contentView, layoutParams);
        // The back key cannot dismiss it, so the user has to pick one of the two buttons.
        setCancelable(false);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    /**
     * OK reports true, Cancel reports false, and any click dismisses.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_ok:
                listener.onConfirmed(true);
                break;

            case R.id.btn_cancel:
                listener.onConfirmed(false);
                break;
        }
        dismiss();
    }
}
