/*
 * Robolectric tests of the pen draw screen. They cover the background photo, the photo to cut with
 * its edit bar and one-time intro hand, tracing an outline on FreedomDrawView, cutting it into a
 * sticker, discarding it, shuffle and the panels. The helpers must run in order: pickPhotoToCut
 * switches the screen to cut mode (operateMode 1) and loads a 200x100 photo into the draw view,
 * and only then does trace have something to outline. Animation timing is driven by idling the
 * main looper by exact amounts.
 */
package com.pellevo.sky;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pellevo.sky.activity.PenDrawActivity;
import com.pellevo.sky.view.FreedomDrawView;
import com.pellevo.sky.view.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class PenDrawTest extends AppTest {

    /**
     * Visibility of the view with the given id.
     */
    private static int visibility(PenDrawActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Picks a photo to cut from, through bottom_bar_filter and the gallery. */
    private static void pickPhotoToCut(PenDrawActivity activity) throws Exception {
        // This button puts the screen in cut mode and opens the pick popup. Its gallery button
        // leads to the photo answered below.
        activity.findViewById(R.id.bottom_bar_filter).performClick();
        assertEquals(1, activity.operateMode);
        assertTrue(activity.pickPopup.isShowing());
        activity.pickPopup.getContentView().findViewById(R.id.btn_gallery).performClick();
        answerGallery(activity, photo(200, 100));
        // The draw view's drawable is set only after an asynchronous load, so the next frame is
        // run once it is there.
        waitFor(() -> activity.drawView.getDrawable() != null);
        frame();
    }

    /** Traces the triangle (50,50) (150,50) (150,150) on the draw view. */
    private static void trace(FreedomDrawView drawView) {
        // Three points: DOWN starts the path, MOVE adds the top-right corner and UP ends at the
        // bottom right. The filled region is the upper-right half of the box from (50,50) to
        // (150,150).
        touch(drawView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drawView, MotionEvent.ACTION_MOVE, 150, 50);
        touch(drawView, MotionEvent.ACTION_UP, 150, 150);
        frame();
    }

    @Test
    public void aBackgroundPhotoPickedThroughThePhotoMenuShows() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        // Starting in cut mode shows that picking through the photo menu puts the screen back in
        // background mode (0).
        activity.operateMode = 1;
        photoMenu(activity.photoView, R.id.btn_gallery);
        assertEquals(0, activity.operateMode);
        answerGallery(activity, photo(200, 100));
        waitFor(() -> activity.photoView.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
        assertEquals(2 * shown.getHeight(), shown.getWidth());
        // A background photo never opens the edit bar; it stays INVISIBLE.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.pen_edit_bar));
    }

    @Test
    public void aPhotoToCutOpensTheEditBarAndTheIntroRunsOnce() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        // A bottom panel is opened first, so the next steps can show that a photo to cut hides
        // bottom_bar_panel.
        activity.findViewById(R.id.bottom_bar_frame).performClick();
        pickPhotoToCut(activity);
        assertEquals(View.VISIBLE, visibility(activity, R.id.pen_edit_bar));
        assertEquals(View.GONE, visibility(activity, R.id.bottom_bar_panel));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ic_intro));

        // Half way through the turn the hand is near the angle π, left of the centre, on the circle
        // about the bar's middle. Glide's load ends within a frame or two, so the angle is read back.
        ShadowLooper.idleMainLooper(1250, MILLISECONDS);
        // For example, with a bar 400 wide, cx is 200 and radius 100, so at angle π the hand's
        // left margin is near 200 + 100·cos π = 100.
        float angle = (Float) activity.introAnimator.getAnimatedValue();
        assertEquals(Math.PI, angle, 0.4);
        View bar = activity.findViewById(R.id.pen_edit_bar);
        // The hand circles the bar's centre at a radius of a quarter of the bar's width.
        int cx = bar.getWidth() / 2, cy = bar.getHeight() / 2, radius = cx / 2;
        FrameLayout.LayoutParams hand = (FrameLayout.LayoutParams) activity.findViewById(R.id.ic_intro).getLayoutParams();
        assertEquals(cx + radius * Math.cos(angle), hand.leftMargin, 2);
        assertEquals(cy + radius * Math.sin(angle), hand.topMargin, 2);
        // After 2250 ms in all the intro has ended and the hand is gone.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(View.GONE, visibility(activity, R.id.ic_intro));

        // A second photo to cut on the same screen does not replay the intro.
        pickPhotoToCut(activity);
        assertEquals(View.GONE, visibility(activity, R.id.ic_intro));
    }

    @Test
    public void touchingTheIntroHandHidesIt() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        pickPhotoToCut(activity);
        View hand = activity.findViewById(R.id.ic_intro);
        // A DOWN on the hand both hides it and stops the animator, so the turn cannot move it
        // again.
        touch(hand, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.GONE, hand.getVisibility());
        assertTrue(!activity.introAnimator.isRunning());
    }

    @Test
    public void aTracedOutlineOffersTheCutAndASinglePointDoesNot() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        pickPhotoToCut(activity);
        FreedomDrawView drawView = activity.drawView;
        // Picking a photo to cut prepares the draw view's tailBitmap.
        assertNotNull(drawView.tailBitmap);

        // DOWN followed by CANCEL leaves a single point, which is not an outline, so no cut is
        // offered.
        touch(drawView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drawView, MotionEvent.ACTION_CANCEL, 50, 50);
        draw(drawView);
        assertEquals(View.GONE, visibility(activity, R.id.erase_edit));

        touch(drawView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drawView, MotionEvent.ACTION_MOVE, 150, 50);
        // While the finger moves, the stroke is drawn in red: (100,50) is the middle of the first
        // segment.
        assertEquals(Color.RED, draw(drawView).getPixel(100, 50));
        // The cut is offered only after the finger lifts.
        assertEquals(View.GONE, visibility(activity, R.id.erase_edit));
        touch(drawView, MotionEvent.ACTION_UP, 150, 150);
        // The outline closes and fills: the inside is lighter than the photo's red.
        assertTrue(Color.green(draw(drawView).getPixel(140, 60)) > 0);
        assertEquals(View.VISIBLE, visibility(activity, R.id.erase_edit));
    }

    @Test
    public void aRecreatedScreenStillOffersTheCut() throws Exception {
        // Built with a saved-state Bundle, so creation takes the restore path. The cut must still
        // appear after a trace.
        PenDrawActivity activity = Robolectric.buildActivity(PenDrawActivity.class).setup(new Bundle()).visible().get();
        frame();
        pickPhotoToCut(activity);
        trace(activity.drawView);
        draw(activity.drawView);
        assertEquals(View.VISIBLE, visibility(activity, R.id.erase_edit));
    }

    @Test
    public void cuttingPastesTheOutlinedRegionAsAStickerAndClosesTheBar() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        pickPhotoToCut(activity);
        trace(activity.drawView);
        activity.findViewById(R.id.erase_edit).performClick();
        waitFor(() -> activity.stickerRoot.getChildCount() == 1);

        Bitmap cut = ((BitmapDrawable) ((StickerView) activity.stickerRoot.getChildAt(0)).getDrawable()).getBitmap();
        // The cut is the outline's bounding box: 150 − 50 = 100 wide.
        assertEquals(100, cut.getWidth());
        // Cut (90,10) is view (140,60), inside the triangle since 90 > 10, so it is opaque. Cut
        // (10,90) is view (60,140), outside, so it is transparent.
        assertEquals(255, Color.alpha(cut.getPixel(90, 10)));
        assertEquals(0, Color.alpha(cut.getPixel(10, 90)));
        // Cutting also closes the edit bar.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.pen_edit_bar));
    }

    @Test
    public void discardDropsTheOutlineAndClosesTheBar() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        pickPhotoToCut(activity);
        trace(activity.drawView);
        activity.findViewById(R.id.top_bar_discard).performClick();
        frame();
        // Discard clears the traced points, hides the cut button and closes the bar.
        assertTrue(activity.drawView.points.isEmpty());
        assertEquals(View.GONE, visibility(activity, R.id.erase_edit));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.pen_edit_bar));
    }

    @Test
    public void shuffleRemovesStickersAndTheBackgroundPhoto() throws Exception {
        PenDrawActivity activity = open(PenDrawActivity.class);
        photoMenu(activity.photoView, R.id.btn_gallery);
        answerGallery(activity, photo(200, 100));
        // A sticker is added directly, so shuffle has a sticker and a photo to remove.
        activity.addStickerBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        waitFor(() -> activity.photoView.getDrawable() != null);

        activity.findViewById(R.id.top_bar_shuffle).performClick();
        assertEquals(0, activity.stickerRoot.getChildCount());
        // Like the magazine screen, shuffle keeps a BitmapDrawable but clears its bitmap.
        assertNull(((BitmapDrawable) activity.photoView.getDrawable()).getBitmap());
    }

    @Test
    public void eachPanelButtonOpensItsPanel() {
        // The pen screen offers two panels, paired with the buttons by index.
        assertPanels(open(PenDrawActivity.class), new int[]{R.id.bottom_bar_frame, R.id.bottom_bar_margin},
                new int[]{R.id.panel_frame_alpha, R.id.panel_frame_horz_crop});
    }
}
