/*
 * Applies the filter popup's bars to the anchor ImageView. When a touch starts, it captures the
 * anchor's current bitmap once as the unfiltered source. When the touch is released, it rebuilds
 * the matrix for the bar that moved, stores it on the popup and composes all stored matrices. It
 * then redraws the source through them, passes the result and the brightness value to Utils.blur,
 * and shows the returned bitmap. Because the source stays fixed, each release filters from the
 * original instead of stacking on the previous result.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.listener.SeekBarListener;

import com.common.lib.util.Utils;

import com.pellevo.sky.R;

public class FilterSeekBarListener extends SeekBarListener
{

    public final FilterPopup filterPopup;

    public FilterSeekBarListener(FilterPopup filterpopup)
    {
        super();
        filterPopup = filterpopup;
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
        // The source is captured only while the popup has none, so later touches keep filtering
        // the same original until setBitmap(null) clears it.
        if (filterPopup.anchorView != null && filterPopup.bitmap == null) {
            filterPopup.bitmap = Utils.getBitmap(
                    ((ImageView)filterPopup.anchorView));
        }
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        try {
            if (filterPopup.bitmap == null) {
                return;
            }
            // The bar is disabled while the image is rebuilt and re-enabled only after the new
            // bitmap has been set.
            seekbar.setEnabled(false);
            // check the seekbar id
            switch (seekbar.getId())
            {
                case R.id.sb_hue:
                    // Progress is read directly as degrees and held within -180 to 180; e.g.
                    // progress 90 rotates each axis by 90 degrees.
                    float degrees = seekbar.getProgress();
                    if (degrees > 180F) {
                        degrees = 180F;
                    }
                    float f = degrees;
                    if (degrees < -180F) {
                        f = -180F;
                    }
                    ColorMatrix rotate = new ColorMatrix();
                    // The same rotation is applied about the red, green and blue axes in turn.
                    // setRotate resets its matrix, so each axis gets its own and is concatenated.
                    ColorMatrix axisRotate = new ColorMatrix();
                    axisRotate.setRotate(0, f);
                    rotate.postConcat(axisRotate);
                    axisRotate.setRotate(1, f);
                    rotate.postConcat(axisRotate);
                    axisRotate.setRotate(2, f);
                    rotate.postConcat(axisRotate);
                    filterPopup.rotateMatrix = rotate;
                    break;

                case R.id.sb_exposure:
                    // Progress divided by 100 gives the saturation factor: 100 gives 1.0
                    // (unchanged), 0 gives greyscale and 150 gives 1.5.
                    f = seekbar.getProgress() / 100F;
                    ColorMatrix saturation = new ColorMatrix();
                    saturation.setSaturation(f);
                    filterPopup.saturationMatrix = saturation;
                    break;

                case R.id.sb_contrast:
                    // The same factor scales red, green and blue while alpha stays at 1.0;
                    // progress 50 halves each channel and 100 leaves them unchanged.
                    f = seekbar.getProgress() / 100F;
                    ColorMatrix scale = new ColorMatrix();
                    scale.setScale(f, f, f, 1.0F);
                    filterPopup.scaleMatrix = scale;
                    break;
            }

            ColorMatrix rotateMatrix = filterPopup.rotateMatrix;
            ColorMatrix saturationMatrix = filterPopup.saturationMatrix;
            ColorMatrix scaleMatrix = filterPopup.scaleMatrix;
            // The matrices are composed in the order hue, saturation, then scale; a bar that has
            // never been released adds nothing because its matrix is null.
            ColorMatrix combined = new ColorMatrix();
            if (rotateMatrix != null)
            {
                combined.postConcat(rotateMatrix);
            }
            if (saturationMatrix != null)
            {
                combined.postConcat(saturationMatrix);
            }
            if (scaleMatrix != null)
            {
                combined.postConcat(scaleMatrix);
            }
            Bitmap bitmap = filterPopup.bitmap;
            // RGB_565 holds no alpha, so the filtered image has no transparency.
            Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(filtered);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(combined));
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
            // The brightness bar's progress goes to Utils.blur along with the filtered bitmap. Only the
            // returned bitmap is shown.
            bitmap = Utils.blur(
                    filtered,
                    filterPopup.brightnessSeekBar.getProgress(),
                    true
            );
            if (filterPopup.anchorView != null) {
                ((ImageView)filterPopup.anchorView).setImageBitmap(bitmap);
            }
            seekbar.setEnabled(true);
        } catch (Exception exception) {
            // Any failure is only logged.
            exception.printStackTrace();
        }
    }
}
