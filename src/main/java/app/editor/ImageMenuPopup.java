/*
 * Menu popup anchored to an ImageView, offering gallery, camera, filter and color actions. Each
 * click first dismisses the menu. Gallery and camera start activities with request codes 1 and 2
 * and, if a filter popup exists, reset it so that its next touch reads the new image. Filter and
 * color open child popups that are created on first use and reused afterwards. showAtLocation
 * hides the filter action when the anchor has no bitmap.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.util.Utils;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.CameraActivity;

public class ImageMenuPopup extends BasePopup
{

    public FilterPopup filterPopup;
    public ColorPickerPopup colorPopup;
    public int openCount4 = 0;

    public ImageMenuPopup(Activity activity, Context context, View view)
    {
        super(activity, context, view, R.layout.popup_image_menu);
        openCount4++;
        findView(R.id.btn_gallery).setOnClickListener(this);
        findView(R.id.btn_camera).setOnClickListener(this);
        findView(R.id.btn_filter).setOnClickListener(this);
        findView(R.id.btn_color).setOnClickListener(this);
    }

    public void onClick(View view)
    {
        dismiss();

        switch(view.getId()) {

            case R.id.btn_gallery:
                try {
                    try {
                        // Request code 1 is used for the gallery and 2 for the camera, the same
                        // codes PickPopup uses.
                        activity.startActivityForResult(
                                new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                ), 1);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // The filter state is cleared even when starting the picker failed, because
                    // the inner catch absorbs that error.
                    if (filterPopup != null) {
                        filterPopup.setBitmap(null);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case R.id.btn_camera:
                if (filterPopup != null) {
                    filterPopup.setBitmap(null);
                }
                try {
                    activity.startActivityForResult(new Intent(activity, CameraActivity.class),2);
                    break;
                }catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

            case R.id.btn_filter:
                // Created lazily with this menu's anchor, so it keeps that anchor and its captured
                // source bitmap across openings.
                if (filterPopup == null) {
                    filterPopup = new FilterPopup(activity, context, anchorView);
                }
                filterPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.btn_color:
                if (colorPopup == null) {
                    colorPopup = new ColorPickerPopup(activity, context);
                }
                // The color popup is anchored on the image's parent, so picked colors fill the
                // container behind the image, not the image itself.
                colorPopup.show(((View)anchorView.getParent()));
                break;
        }
    }

    /**
     * The parent must be an ImageView. The filter button shows only when Utils.getBitmap returns a bitmap for
     * it.
     */
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        // Checked on every show, so the filter action appears once the image has a bitmap.
        Bitmap bitmap = Utils.getBitmap((ImageView) parent);
        View view = findView(R.id.btn_filter);
        view.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        super.showAtLocation(parent, gravity, x, y);
    }
}
