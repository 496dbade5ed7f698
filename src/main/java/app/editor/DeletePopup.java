/*
 * Popup with a single delete button. A click dismisses the popup and removes the anchor view from
 * its parent, so the anchor must be given at construction; a null anchor or parent leaves the
 * layout untouched.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.sky.R;

public class DeletePopup extends BasePopup {
    public int openCount5;

    public DeletePopup(Activity activity, Context context, View view) {
        super(activity, context, view, R.layout.popup_delete);
        openCount5 = 0;
        openCount5++;
        findView(R.id.btn_delete).setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_delete) {
            dismiss();
            if (anchorView != null) {
                ViewGroup viewGroup = (ViewGroup) anchorView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(anchorView);
                }
            }
        }
    }
}
