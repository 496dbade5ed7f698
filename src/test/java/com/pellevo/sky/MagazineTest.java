/*
 * Robolectric tests of the magazine screen that check four things: the layout grid and its
 * preview, how a gallery photo is sized to the work area, what shuffle resets, and which panel
 * each bar button opens. Each test opens the activity through the shared base class and drives it
 * with clicks on real views. Image loads finish asynchronously, so a test waits on a condition
 * before it asserts on a drawable.
 */
package com.pellevo.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.common.util.AssetPaths;

import com.pellevo.sky.activity.MagzineActivity;

import org.junit.Test;

public class MagazineTest extends AppTest {

    /**
     * Reads pixel (2,2) of the preview bitmap. The cast needs a BitmapDrawable, so call this only
     * after a wait has seen a non-null drawable.
     */
    private static int previewCorner(MagzineActivity activity) {
        return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getPixel(2, 2);
    }

    @Test
    public void theLayoutGridFillsAndATappedLayoutIsShownAndMarked() throws Exception {
        MagzineActivity activity = open(MagzineActivity.class);
        RecyclerView grid = activity.findViewById(R.id.thumbnail_block);
        // The grid holds two layouts, and both are laid out as children at once.
        assertEquals(2, grid.getChildCount());
        waitFor(() -> activity.previewImage.getDrawable() != null);
        // With no tap yet, the preview shows the first layout with its light grey corner, but no
        // cell is marked yet.
        assertEquals(Color.rgb(240, 240, 240), previewCorner(activity));
        assertFalse(grid.getChildAt(0).isSelected());

        // Tapping the second cell records its asset path as the selection, reloads the preview
        // (dark corner) and moves the mark to that cell only.
        grid.getChildAt(1).performClick();
        waitFor(() -> activity.previewImage.getDrawable() != null);
        assertEquals(AssetPaths.fromAssets("maz/m2.png"), activity.thumbnailAdapter.selectedPath);
        assertEquals(Color.rgb(30, 30, 30), previewCorner(activity));
        assertTrue(grid.getChildAt(1).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());
    }

    @Test
    public void aGalleryPhotoShowsSizedToTheWorkArea() throws Exception {
        MagzineActivity activity = open(MagzineActivity.class);
        photoMenu(activity.magicImageView, R.id.btn_gallery);
        answerGallery(activity, photo(200, 100));
        waitFor(() -> activity.magicImageView.getDrawable() != null);
        // Glide scales the photo to cover the screen, so it reaches the work area on a side and
        // keeps its size.
        Bitmap shown = ((BitmapDrawable) activity.magicImageView.getDrawable()).getBitmap();
        // The picked photo is 200x100, so a kept aspect ratio means the width stays twice the
        // height after scaling.
        assertEquals(2 * shown.getHeight(), shown.getWidth());
        assertEquals(shown.getWidth(), activity.magicImageView.getLayoutParams().width);

        // Smaller than the work area: it fills it.
        MagzineActivity.applyBitmapLayoutOf(activity, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // A 10x10 bitmap is smaller than the work area on both sides, so the view's width becomes
        // MATCH_PARENT instead of a pixel size.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.magicImageView.getLayoutParams().width);
    }

    @Test
    public void shuffleRemovesStickersPhotoAndChosenLayout() throws Exception {
        MagzineActivity activity = open(MagzineActivity.class);
        // Kept so the last assertion can show that shuffle picks a fresh output path.
        String output = activity.outputPath;
        ((RecyclerView) activity.findViewById(R.id.collage_list)).getChildAt(0).performClick();
        ((RecyclerView) activity.findViewById(R.id.thumbnail_block)).getChildAt(1).performClick();
        photoMenu(activity.magicImageView, R.id.btn_gallery);
        answerGallery(activity, photo(200, 100));
        // Both results arrive asynchronously, so the wait covers the shown photo and exactly one
        // sticker before shuffling.
        waitFor(() -> activity.magicImageView.getDrawable() != null && activity.stickerRoot.getChildCount() == 1);

        activity.findViewById(R.id.top_bar_shuffle).performClick();
        assertEquals(0, activity.stickerRoot.getChildCount());
        // Shuffle leaves a BitmapDrawable in place but with a null bitmap, so getDrawable itself
        // stays non-null.
        assertNull(((BitmapDrawable) activity.magicImageView.getDrawable()).getBitmap());
        assertNull(activity.thumbnailAdapter.selectedPath);
        assertFalse(output.equals(activity.outputPath));
    }

    @Test
    public void eachPanelButtonOpensItsPanel() {
        // Buttons and panels are paired by index: tapping each button must open the panel at the
        // same position.
        assertPanels(open(MagzineActivity.class), new int[]{R.id.top_bar_corner, R.id.bottom_bar_frame, R.id.bottom_bar_margin},
                new int[]{R.id.panel_corner, R.id.panel_frame_alpha, R.id.panel_frame_horz_crop});
    }
}
