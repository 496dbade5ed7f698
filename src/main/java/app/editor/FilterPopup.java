package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.widget.SeekBar;

import app.listener.SeekBarListener;

import com.pellevo.sky.R;

/**
 * Full-width popup whose four seek bars share one FilterSeekBarListener. Matrices stored there
 * persist between adjustments.
 */
public class FilterPopup extends BasePopup {

    public Bitmap bitmap;
    public ColorMatrix rotateMatrix;
    public ColorMatrix scaleMatrix;
    public ColorMatrix saturationMatrix;
    public int openCount3 = 0;
    public SeekBarListener listener;
    public SeekBar rotateSeekBar;
    public SeekBar scaleSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar brightnessSeekBar;

    public FilterPopup(Activity activity1, Context context1, View view) {
        super(activity1, context1, view, R.layout.popup_filter, -1);
        openCount3++;
        listener = new FilterSeekBarListener(this);

        rotateSeekBar = (SeekBar) findView(R.id.sb_hue);
        rotateSeekBar.setOnSeekBarChangeListener(listener);

        scaleSeekBar = (SeekBar) findView(R.id.sb_contrast);
        scaleSeekBar.setOnSeekBarChangeListener(listener);

        saturationSeekBar = (SeekBar) findView(R.id.sb_exposure);
        saturationSeekBar.setOnSeekBarChangeListener(listener);

        brightnessSeekBar = (SeekBar) findView(R.id.sb_brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Pass a new image or null. Null makes the next touch re-read the anchor image. Resets the
     * bars to neutral: hue 0, contrast and saturation 100 (factor 1.0), brightness 0, and drops
     * their stored matrices.
     */
    public void setBitmap(Bitmap bitmap1) {
        bitmap = bitmap1;
        rotateMatrix = null;
        scaleMatrix = null;
        saturationMatrix = null;
        rotateSeekBar.setProgress(0);
        scaleSeekBar.setProgress(100);
        saturationSeekBar.setProgress(100);
        brightnessSeekBar.setProgress(0);
    }
}
