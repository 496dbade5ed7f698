/*
 * initView runs from every constructor, attaching a MultiTouchListener, caching the context and
 * resources, and setting the sticker_bg background. As a PositionListener, the view creates one
 * DeletePopup on the first onPositionChanged call, passing no activity, and then reuses it. Each
 * call places that popup above the reported point.
 */
package com.pellevo.sky.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import app.ui.editor.touch.MultiTouchListener;
import app.listener.PositionListener;
import app.editor.DeletePopup;

import com.pellevo.sky.R;

/**
 * Image view that is dragged, scaled and turned by touch, and shows a delete popup where a touch
 * lifts.
 */
public class StickerView extends AppCompatImageView implements PositionListener {

    public Context context;
    public Resources resources;

    public int instanceCount = 0;

    public DeletePopup popup;

    public StickerView(Context context) {
        super(context, null, 0);
        ++instanceCount;
        initView();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ++instanceCount;
        initView();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ++instanceCount;
        initView();
    }

    @Override
    public void onPositionChanged(float x, float y) {
        if(null == popup){
            popup = new DeletePopup(null, context, this);
        }

        // The popup is centred on x with its bottom at y. With x = 250, y = 300, popup_width 100
        // and popup_height 60, it shows at (200, 240).
        popup.showAtLocation(this, Gravity.NO_GRAVITY, (int)(x - resources.getDimensionPixelSize(R.dimen.popup_width) / 2), (int) y - resources.getDimensionPixelSize(R.dimen.popup_height));
    }

    public final void initView() {
        this.setOnTouchListener(new MultiTouchListener());
        // Cached for onPositionChanged, which uses context to build the popup and resources to
        // size it.
        context = getContext();
        resources = getResources();

        setBackgroundResource(R.drawable.sticker_bg);
    }
}
