package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.pellevo.sky.view.StickerRootView;

public class StickerTouchListener implements View.OnTouchListener
{
    public final StickerRootView stickerRootView;

    public StickerTouchListener(StickerRootView stickerrootview)
    {
        stickerRootView = stickerrootview;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Every touch start deselects all stickers. Returning false lets the touch continue to
        // other handlers.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            stickerRootView.deselectAll();
        }
        return false;
    }
}
