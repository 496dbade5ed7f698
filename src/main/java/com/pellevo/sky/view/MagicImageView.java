/*
 * Every constructor passes its arguments to the superclass and then runs initView. initView
 * attaches a MultiTouchListener, caches the context and resources, and shows a placeholder image
 * centred inside the view. configure stores an activity, a color and a listener that showPopupAt
 * reads later. showPopupAt first reports the stored color, then shows an ImageMenuPopup that it
 * builds on the first call and reuses. Once setImageBitmap runs, a one-way flag makes getDrawable
 * return the real drawable.
 */
package com.pellevo.sky.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import app.ui.editor.touch.MultiTouchListener;
import app.listener.ColorListener;
import app.editor.ImageMenuPopup;

import com.pellevo.sky.R;

/**
 * Image view that is dragged, scaled and turned by touch and opens its menu on a tap. It reports
 * no drawable until a bitmap arrives through setImageBitmap, so the placeholder never counts as
 * content.
 */
public class MagicImageView extends AppCompatImageView {

    public Context context;
    public Resources resources;

    public int instanceCount = 0;
    /**
     * Starts false and is set only in setImageBitmap, so the placeholder from initView stays
     * hidden from getDrawable.
     */
    public boolean bitmapSet;

    public ImageMenuPopup pickerPopup;
    public Activity activity;
    public int color;
    public ColorListener colorListener;

    public MagicImageView(Context context) {
        super(context, null, 0);
        ++instanceCount;
        initView();
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ++instanceCount;
        initView();
    }

    public MagicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ++instanceCount;
        initView();
    }

    public void configure(Activity activity, int color, ColorListener listener){
        this.activity = activity;
        this.color = color;
        this.colorListener = listener;
    }

    /**
     * Centres the popup horizontally on x with its top edge at y. With x = 300 and a popup_width
     * of 200 px, the left edge is 300 - 100 = 200.
     */
    public void showPopupAt(float x, float y){
        if(null != colorListener){
            colorListener.onColorChanged(color);
        }
        // The popup is created on the first call with whatever activity configure stored, and that
        // same popup is reused afterwards.
        if (null == pickerPopup){
            pickerPopup = new ImageMenuPopup(activity, context, this);
        }
        pickerPopup.showAtLocation(this, Gravity.NO_GRAVITY, (int)(x - resources.getDimensionPixelSize(R.dimen.popup_width) / 2), (int)(y));
    }

    public final void initView() {
        this.setOnTouchListener(new MultiTouchListener());
        // Cached here so that showPopupAt can use context and resources without looking them up
        // again.
        context = getContext();
        resources = getResources();

        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // setImageResource does not go through setImageBitmap, so bitmapSet stays false for the
        // placeholder.
        setImageResource(R.drawable.ic_add_photo);
    }

    // No drawable is reported until a bitmap has been set
    @Override
    public Drawable getDrawable() {
        if(bitmapSet){
            return super.getDrawable();
        }else{
            return null;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The flag is never cleared, so any drawable set after the first bitmap is also reported.
        bitmapSet = true;
    }
}
