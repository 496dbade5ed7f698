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
        // Action 0 is ACTION_DOWN, so every touch start deselects all stickers. Returning false
        // lets the touch continue to other handlers.
        if (motionevent.getAction() == 0)
        {
            stickerRootView.deselectAll();
        }
        return false;
    }
}
