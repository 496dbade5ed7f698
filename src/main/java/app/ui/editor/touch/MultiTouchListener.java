package app.ui.editor.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.listener.PositionListener;

import com.pellevo.sky.collage.Vector2D;
import com.pellevo.sky.view.MagicImageView;
import com.pellevo.sky.view.StickerRootView;

/**
 * Set by a sticker or photo view on itself: one finger drags the view, two fingers scale and
 * rotate it. A sticker is selected on touch down and gets the lifting point through
 * onPositionChanged; a photo tapped without moving opens its menu there.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public float downX, downY, lastX, lastY;
    public boolean moved;
    public Vector2D lastSpan;
    public float lastLength;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                lastSpan = null;
                if (view instanceof PositionListener) {
                    if (view.getParent() instanceof StickerRootView) {
                        ((StickerRootView) view.getParent()).deselectAll();
                    }
                    view.setSelected(true);
                    view.bringToFront();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                lastSpan = spanOf(view, event);
                lastLength = lastSpan.length();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastSpan == null) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    moved |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
                            > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                } else if (event.getPointerCount() > 1) {
                    // After a pinch the remaining finger does not drag, so the view does not jump.
                    Vector2D span = spanOf(view, event);
                    float length = span.length();
                    view.setScaleX(view.getScaleX() * length / lastLength);
                    view.setScaleY(view.getScaleY() * length / lastLength);
                    view.setRotation(view.getRotation() + Vector2D.angleBetween(lastSpan, span));
                    lastSpan = span;
                    lastLength = length;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (view instanceof PositionListener) {
                    ((PositionListener) view).onPositionChanged(event.getRawX(), event.getRawY());
                } else if (view instanceof MagicImageView && !moved) {
                    ((MagicImageView) view).showPopupAt(event.getRawX(), event.getRawY());
                }
                break;
        }
        return true;
    }

    /**
     * The line from the first finger to the second in the parent's coordinates, which do not turn
     * with the view.
     */
    public static Vector2D spanOf(View view, MotionEvent event) {
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        Vector2D span = new Vector2D();
        span.set(parentEvent.getX(1) - parentEvent.getX(0), parentEvent.getY(1) - parentEvent.getY(0));
        parentEvent.recycle();
        return span;
    }
}
