/*
 * Robolectric tests of the plain collage screen. They cover stickers added from the panel,
 * coloured text, dragging, pinching and deleting a sticker, and deselecting by touching the empty
 * area. They also cover the one-time hint and the back and next flows that save or share the work
 * area. Each test opens a fresh ArtisteActivity, drives it with clicks and AppTest's touch
 * helpers, and uses waitFor for work that finishes off the main thread.
 */
package com.pellevo.sky;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.github.caltavik.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.pellevo.sky.activity.ArtisteActivity;
import com.pellevo.sky.activity.MagzineActivity;
import com.pellevo.sky.view.MagicTextView;
import com.pellevo.sky.view.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CollageTest extends AppTest {

    /**
     * This clicks a laid-out panel cell and waits until the sticker root gains a child, since the
     * sticker is added after background work. The newest child is returned as the added sticker; a
     * position with no laid-out cell makes getChildAt return null.
     */
    private static StickerView addSticker(ArtisteActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.collage_list);
        int before = activity.stickerRoot.getChildCount();
        list.getChildAt(position).performClick();
        waitFor(() -> activity.stickerRoot.getChildCount() > before);
        return (StickerView) activity.stickerRoot.getChildAt(activity.stickerRoot.getChildCount() - 1);
    }

    @Test
    public void twoStickersFromThePanelAreAddedAndThePanelCloses() throws Exception {
        ArtisteActivity activity = open(ArtisteActivity.class);
        RecyclerView list = activity.findViewById(R.id.collage_list);
        // Positions 0 and 1 are clicked below, so both cells must already be laid out.
        assertEquals(2, list.getChildCount());
        StickerView first = addSticker(activity, 0);
        StickerView second = addSticker(activity, 1);
        assertNotEquals(first, second);
        assertNotNull(second.getDrawable());
        // Stickers smaller than ad_size are stretched to it.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.ad_size), first.getLayoutParams().width);
        // The panel's hiding is posted to the main looper, so up to 100 ms are run before its
        // visibility is read.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.picker_roll).getVisibility());
    }

    @Test
    public void textIsAddedInThePickedColourAndAnEmptyTextIsRefused() {
        ArtisteActivity activity = open(ArtisteActivity.class);
        EditText text = activity.findViewById(R.id.text);
        CircleColorPicker picker = activity.findViewById(R.id.picker_color);

        activity.findViewById(R.id.add_text).performClick();
        // With the text field empty, the add is refused with a toast and nothing joins the work
        // area.
        assertEquals(activity.getString(R.string.enter_Text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.stickerRoot.getChildCount());

        text.setText("Hello");
        // The tap lands h/2 - 2 px right of the picker's centre, at mid height; for example, a 300
        // by 200 view gives (248, 100).
        tap(picker, picker.getWidth() / 2f + picker.getHeight() / 2f - 2, picker.getHeight() / 2f);
        int picked = picker.getColor();
        assertEquals(picked, text.getCurrentTextColor());
        activity.findViewById(R.id.add_text).performClick();
        MagicTextView sticker = (MagicTextView) activity.stickerRoot.getChildAt(0);
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(picked, sticker.getCurrentTextColor());
        // Adding the text clears the field for the next one.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void aStickerIsDraggedScaledRotatedSelectedAndDeleted() throws Exception {
        ArtisteActivity activity = open(ArtisteActivity.class);
        StickerView other = addSticker(activity, 1);
        // other is selected by hand so the next touch can show that selecting one sticker
        // deselects the rest.
        other.setSelected(true);
        StickerView sticker = addSticker(activity, 0);

        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(sticker.isSelected());
        assertFalse(other.isSelected());
        // One finger only translates: moving from (10, 10) to (30, 40) shifts the sticker by 20
        // and 30.
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 40);
        assertEquals(20f, sticker.getTranslationX(), 0.01f);
        assertEquals(30f, sticker.getTranslationY(), 0.01f);
        // Pointer index 1 goes down at (40, 40), so the span from the first finger is (10, 0), of
        // length 10.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 40, 40, 40);
        // The span becomes (0, 20), twice as long and a quarter turn round, so scale becomes 2 and
        // 90 degrees are added to the rotation.
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 40, 30, 60);
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(90f, sticker.getRotation(), 0.01f);
        // Lifting the second finger first leaves lastSpan set, so the remaining finger does not
        // drag the sticker.
        touch(sticker, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 40, 30, 60);
        touch(sticker, MotionEvent.ACTION_UP, 30, 40);

        // After the lift the sticker's delete popup shows; deleting leaves only other in the work
        // area.
        assertTrue(sticker.popup.isShowing());
        sticker.popup.getContentView().findViewById(R.id.btn_delete).performClick();
        assertEquals(1, activity.stickerRoot.getChildCount());
        assertEquals(other, activity.stickerRoot.getChildAt(0));
    }

    @Test
    public void aTouchOnTheEmptyWorkAreaDeselectsAll() throws Exception {
        ArtisteActivity activity = open(ArtisteActivity.class);
        StickerView sticker = addSticker(activity, 0);
        // The tap selects the sticker and opens its popup; the touch on the root below must undo
        // both.
        tap(sticker, 5, 5);
        assertTrue(sticker.popup.isShowing());
        // The event goes to the root itself, not to a sticker, so the root's own touch listener
        // handles it.
        touch(activity.stickerRoot, MotionEvent.ACTION_DOWN, 1, 1);
        assertFalse(sticker.isSelected());
        assertFalse(sticker.popup.isShowing());
    }

    @Test
    public void theHintPulsesUntilTappedAndThenNeverShowsOnThatScreen() {
        ArtisteActivity activity = open(ArtisteActivity.class);
        View hint = activity.findViewById(R.id.image_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // After 600 ms the finger is hidden while the pulse is still scaled above zero.
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.hint_finger).getVisibility());
        assertTrue(activity.findViewById(R.id.hint_pulse).getScaleX() > 0);

        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        // Once tapped, the hint stays hidden on a new ArtisteActivity but still shows on
        // MagzineActivity, so the dismissal is kept per screen.
        assertEquals(View.GONE, open(ArtisteActivity.class).findViewById(R.id.image_hint).getVisibility());
        assertEquals(View.VISIBLE, open(MagzineActivity.class).findViewById(R.id.image_hint).getVisibility());
    }

    @Test
    public void backThenSaveWritesTheWorkAreaAndFinishes() throws Exception {
        ArtisteActivity activity = open(ArtisteActivity.class);
        addSticker(activity, 0);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.confirmDialog.isShowing());
        // The save runs on AppConstants.EXECUTOR, so the test keeps running the looper until the
        // activity finishes.
        activity.confirmDialog.findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);

        // The file is found by outputPath under the external cache folder and must match the work
        // area's size in pixels.
        File saved = new File(activity.getExternalCacheDir(), activity.outputPath);
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(saved));
        View workArea = activity.findViewById(R.id.grid_layout);
        assertEquals(workArea.getWidth(), bitmap.getWidth());
        assertEquals(workArea.getHeight(), bitmap.getHeight());
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backThenDiscardFinishesWithoutSaving() {
        ArtisteActivity activity = open(ArtisteActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the panel shows, back only closes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The panel's hiding goes through the main looper, so it is run before the check.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.picker_roll).getVisibility());
        assertFalse(activity.isFinishing());

        // With the panel already gone, this back opens the confirm dialog; cancel finishes the
        // activity without writing outputPath.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        activity.confirmDialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(new File(activity.getExternalCacheDir(), activity.outputPath).exists());
    }

    @Test
    public void nextSharesThePictureThroughTheFileProvider() throws Exception {
        ArtisteActivity activity = open(ArtisteActivity.class);
        activity.findViewById(R.id.next).performClick();
        // The loading dialog shows at once, and its closing marks the end of the background work
        // that writes the picture and starts the share.
        assertTrue(activity.dialog.isShowing());
        waitFor(() -> !activity.dialog.isShowing());

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // CameraActivity passes the same authority to FileProvider; setUp clears FileProvider's
        // cached folders so this test's own are used.
        assertEquals("com.example.app.fileProvider", uri.getAuthority());
        // Opening through the content resolver checks that the uri reaches the file and that the
        // file decodes as an image.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }
}
