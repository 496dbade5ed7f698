/*
 * Full-width popup whose four seek bars (hue, contrast, saturation, brightness) share one
 * FilterSeekBarListener. The popup holds the source bitmap and the last matrix built for hue,
 * contrast and saturation. The listener fills these in and rebuilds the anchor image from the
 * stored source, so moving one bar keeps the others' effect. setBitmap clears this state when the
 * anchor's image changes.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.listener.SeekBarListener;

import com.pellevo.sky.R;

public class FilterPopup extends BasePopup {

    public Bitmap bitmap;
    /**
     * Hue rotation built from the sb_hue bar; null means no rotation is applied.
     */
    public ColorMatrix rotateMatrix;
    /**
     * Per-channel scale built from the sb_contrast bar; null means no scaling.
     */
    public ColorMatrix scaleMatrix;
    /**
     * Saturation matrix built from the sb_exposure bar; null means no change.
     */
    public ColorMatrix saturationMatrix;
    public int openCount3 = 0;
    public SeekBarListener listener;
    public SeekBar rotateSeekBar;
    public SeekBar scaleSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar brightnessSeekBar;

    public FilterPopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.popup_filter, ViewGroup.LayoutParams.MATCH_PARENT);
        openCount3++;
        listener = new FilterSeekBarListener(this);

        rotateSeekBar = findView(R.id.sb_hue);
        rotateSeekBar.setOnSeekBarChangeListener(listener);

        scaleSeekBar = findView(R.id.sb_contrast);
        scaleSeekBar.setOnSeekBarChangeListener(listener);

        saturationSeekBar = findView(R.id.sb_exposure);
        saturationSeekBar.setOnSeekBarChangeListener(listener);

        brightnessSeekBar = findView(R.id.sb_brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Pass a new image or null. Null makes the next touch re-read the anchor image. Resets the
     * bars to neutral: hue 0, contrast and saturation 100 (factor 1.0), brightness 0, and drops
     * their stored matrices.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotateMatrix = null;
        scaleMatrix = null;
        saturationMatrix = null;
        rotateSeekBar.setProgress(0);
        scaleSeekBar.setProgress(100);
        saturationSeekBar.setProgress(100);
        brightnessSeekBar.setProgress(0);
    }
}
