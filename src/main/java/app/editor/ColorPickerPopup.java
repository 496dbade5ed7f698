package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pellevo.sky.R;
import com.github.caltavik.simpledroidcolorpicker.pickers.CircleColorPicker;

/**
 * Full-width popup with a circular color picker. Picked colors go to the anchor's background.
 */
public class ColorPickerPopup extends BasePopup
{
    public CircleColorPicker colorPicker;
    public int openCount2 = 0;

    public ColorPickerPopup(Activity activity, Context context)
    {
        super(activity, context, null, R.layout.popup_color, -1);
        openCount2++;
        colorPicker = (CircleColorPicker) findView(R.id.color_picker);
        // The picker starts at a light grey each time the popup is built.
        colorPicker.setColor(Color.parseColor("#aaaaaa"));
        colorPicker.setOnColorChangedListener(new BackgroundColorListener(this));
    }

    /**
     * A null view is ignored. Otherwise the view becomes the anchor and the popup shows at 81,
     * i.e. Gravity.BOTTOM | CENTER_HORIZONTAL.
     */
    public void show(View view)
    {
        if (view == null)
        {
            return;
        } else
        {
            anchorView = view;
            showAtLocation(view, 81, 0, 0);
            return;
        }
    }
}
