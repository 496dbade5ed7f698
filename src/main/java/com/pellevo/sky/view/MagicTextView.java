/*
 * initView runs from every constructor and sets up a MultiTouchListener, the sticker_bg
 * background, centred gravity and a text size of 16. As a PositionListener, the view builds one
 * DeletePopup on the first onPositionChanged call, passing no activity, and then reuses it. Each
 * call places that popup centred on x, just above y.
 */
package com.pellevo.sky.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import app.ui.editor.touch.MultiTouchListener;
import app.listener.PositionListener;
import app.editor.DeletePopup;

import com.pellevo.sky.R;

/**
 * Text view that is dragged, scaled and turned by touch, and shows a delete popup where a touch
 * lifts.
 */
public class MagicTextView extends AppCompatTextView implements PositionListener {

    public Context context;
    public Resources resources;

    public int instanceCount = 0;

    public DeletePopup popup;

    public MagicTextView(Context context) {
        // Passes the theme's textViewStyle attribute so that the usual text styling applies when
        // no style is given.
        super(context, null, android.R.attr.textViewStyle);
        ++instanceCount;
        initView();
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        ++instanceCount;
        initView();
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ++instanceCount;
        initView();
    }

    @Override
    public void onPositionChanged(float x, float y) {
        if(null == popup){
            popup = new DeletePopup(null, context, this);
        }

        // The left edge is x minus half of popup_width, and the top is y minus popup_height. With
        // x = 400, y = 500 and a 160 × 80 px popup, it shows at (320, 420).
        popup.showAtLocation(this, Gravity.NO_GRAVITY, (int)(x - resources.getDimensionPixelSize(R.dimen.popup_width) / 2), (int) y - resources.getDimensionPixelSize(R.dimen.popup_height));
    }

    public final void initView() {
        this.setOnTouchListener(new MultiTouchListener());
        context = getContext();
        resources = getResources();

        setBackgroundResource(R.drawable.sticker_bg);
        setGravity(Gravity.CENTER);
        // The single-argument setTextSize interprets 16 in scaled pixels, so the size follows the
        // user's font scale.
        setTextSize(16);
    }
}
