/*
 * Base for the app's dialogs. The constructor applies the DialogStyle theme and caches the display
 * metrics. Subclasses inflate their own layout into contentView, call adjustWidth, and pass
 * contentView with layoutParams to setContentView. show calls Dialog.show only when the context is
 * an Activity that is not finishing, so a dialog built from any other context never appears.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.sky.R;

public class BaseDialog extends Dialog implements android.view.View.OnClickListener
{
    public View contentView;

    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    public Context context;

    public DisplayMetrics metrics;

    public BaseDialog(Context context)
    {
        super(context, R.style.DialogStyle);
        this.context = context;
        metrics = context.getResources().getDisplayMetrics();
    }

    public void onClick(View view)
    {
    }

    /**
     * Replaces layoutParams with the window's attributes and sets their width to the screen width
     * minus the dialog_margin dimension; e.g. 1080 px less a 96 px margin gives 984 px. Subclasses
     * then hand layoutParams to setContentView.
     */
    public void adjustWidth(Context context)
    {
        layoutParams = getWindow().getAttributes();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.width = metrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
    }

    public void show()
    {
        // Only show while the owning activity is still alive
        if (context != null && (context instanceof Activity) && !((Activity)context).isFinishing())
        {
            super.show();
        }
    }
}
