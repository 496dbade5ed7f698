/*
 * Image-source popup that reuses the image-menu layout with the filter and color actions hidden,
 * leaving gallery and camera. A click dismisses it first. Gallery then starts a system pick of
 * external images with request code 1, and camera starts CameraActivity with request code 2, the
 * same codes ImageMenuPopup uses. Launch failures are only logged, and unlike ImageMenuPopup there
 * is no filter state to reset.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.CameraActivity;

public class PickPopup extends BasePopup
{

    public PickPopup(Activity activity, Context context, View view)
    {
        super(activity, context, view, R.layout.popup_image_menu);
        findView(R.id.btn_gallery).setOnClickListener(this);
        findView(R.id.btn_camera).setOnClickListener(this);
        findView(R.id.btn_filter).setVisibility(View.GONE);
        findView(R.id.btn_color).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        dismiss();
        int i = view.getId();
        // Any other id only dismisses the popup.
        if (i != R.id.btn_gallery) {
            if (i == R.id.btn_camera) {
                try {
                    activity.startActivityForResult(
                            new Intent(
                                    activity,
                                    CameraActivity.class),
                            2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                activity.startActivityForResult(
                        new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
