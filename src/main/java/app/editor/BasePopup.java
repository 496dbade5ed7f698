/*
 * Shared base for the editor popups. Both constructors create a focusable PopupWindow, with either
 * the given width or wrap-content width and a wrap-content height, then call init. init stores the
 * activity, context and anchor, inflates the layout as contentView and installs it. Subclasses
 * look up their buttons through findView and override onClick to act on anchorView.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup extends PopupWindow implements View.OnClickListener {
    public View anchorView;
    public Activity activity;
    public View contentView;
    public Context context;
    public LayoutInflater inflater;
    public int openCount;

    public BasePopup(Activity activity, Context context, View anchor, int layoutId, int width) {
        super(null, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        openCount = 0;
        openCount++;
        init(activity, context, anchor, layoutId);
    }

    public BasePopup(Activity activity, Context context, View anchor, int layoutId) {
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        openCount = 0;
        openCount++;
        init(activity, context, anchor, layoutId);
    }

    public void onClick(View view) {
    }

    /**
     * Searches only inside the inflated layout, so it works before the popup is shown; the return
     * type is inferred from the assignment.
     */
    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    public final void init(Activity activity, Context context, View anchor, int layoutId) {
        this.context = context;
        this.activity = activity;
        anchorView = anchor;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        // Touches outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }
}
