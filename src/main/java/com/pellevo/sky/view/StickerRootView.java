package com.pellevo.sky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.editor.DeletePopup;
import app.editor.StickerTouchListener;

/**
 * Holds the stickers of the work area. A touch on its empty area deselects them all.
 */
public class StickerRootView extends FrameLayout {

    public StickerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new StickerTouchListener(this));
    }

    /**
     * Hides every sticker's frame and closes its delete popup.
     */
    public void deselectAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
            DeletePopup popup = child instanceof StickerView ? ((StickerView) child).popup
                    : child instanceof MagicTextView ? ((MagicTextView) child).popup : null;
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    /**
     * Leaves no frame or popup in the picture that is saved.
     */
    public void prepareForSave() {
        deselectAll();
    }
}
