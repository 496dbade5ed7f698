package app.editor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Popup with a single delete button that removes the anchor view from its parent.
 */
public class DeletePopup extends BasePopup {
    public int openCount5;

    public DeletePopup(Activity activity, Context context, View view) {
        super(activity, context, view, 2131296326);
        openCount5 = 0;
        openCount5++;
        findView(2131165345).setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view.getId() == 2131165345) {
            dismiss();
            if (anchorView != null) {
                // The parent must be a ViewGroup. With no anchor or no parent, the popup just
                // closes.
                ViewGroup viewGroup = (ViewGroup) anchorView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(anchorView);
                }
            }
        }
    }
}
