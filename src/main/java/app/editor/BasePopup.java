package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup whose content is inflated from a layout id. It is focusable and closes when touched
 * outside.
 */
public class BasePopup extends PopupWindow implements View.OnClickListener {
    public View anchorView;
    public Activity activity;
    public View contentView;
    public Context context;
    public LayoutInflater inflater;
    public int openCount;

    public BasePopup(Activity activity2, Context context2, View view, int i, int i2) {
        // The width is the given value and the height wraps the content.
        super((View) null, i2, -2, true);
        openCount = 0;
        openCount++;
        init(activity2, context2, view, i);
    }

    public BasePopup(Activity activity2, Context context2, View view, int i) {
        super((View) null, -2, -2, true);
        openCount = 0;
        openCount++;
        init(activity2, context2, view, i);
    }

    public void onClick(View view) {
    }

    /**
     * Searches only this popup's content, not the activity's views.
     */
    public <T extends View> T findView(int i) {
        return contentView.findViewById(i);
    }

    public final void init(Activity activity2, Context context2, View view, int i) {
        context = context2;
        activity = activity2;
        anchorView = view;
        inflater = LayoutInflater.from(context2);
        contentView = inflater.inflate(i, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
    }
}
