/*
 * Full-width popup holding a circular color picker that starts at grey #aaaaaa. It is built
 * without an anchor, and show(view) sets the anchor before displaying. As a result, the
 * BackgroundColorListener wired in the constructor recolors whichever view was passed to show most
 * recently.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.sky.R;
import com.github.caltavik.simpledroidcolorpicker.pickers.CircleColorPicker;

public class ColorPickerPopup extends BasePopup
{
    public CircleColorPicker colorPicker;
    public int openCount2 = 0;

    public ColorPickerPopup(Activity activity, Context context)
    {
        // The anchor is null here; show supplies it.
        super(activity, context, null, R.layout.popup_color, ViewGroup.LayoutParams.MATCH_PARENT);
        openCount2++;
        colorPicker = findView(R.id.color_picker);
        colorPicker.setColor(Color.parseColor("#aaaaaa"));
        // Passing this lets the listener read anchorView at each color change rather than once at
        // construction.
        colorPicker.setOnColorChangedListener(new BackgroundColorListener(this));
    }

    /**
     * A null view is ignored. Otherwise the view becomes the anchor and the popup shows at the
     * bottom centre.
     */
    public void show(View view)
    {
        if (view == null)
        {
            return;
        } else
        {
            anchorView = view;
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return;
        }
    }
}
