/*
 * Robolectric tests of the picture-in-picture screen, whose BottleDrawView draws a frame overlay
 * with a clear window over a photo. They cover the frame grid, gallery and camera photos, the
 * filter popup and its bars, the colour popup and the panels. Every test starts from
 * openWithFrame, which returns only after the overlay bitmap has loaded and a frame has run. The
 * camera helper plays both sides of the host's startActivityForResult through CameraActivity, and
 * slide calls the filter listener in the same order a dragging finger would.
 */
package com.pellevo.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import app.common.AppConstants;
import app.editor.FilterPopup;

import com.github.caltavik.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.pellevo.sky.activity.CameraActivity;
import com.pellevo.sky.activity.PictureInPictureActivity;
import com.pellevo.sky.view.BottleDrawView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PictureInPictureTest extends AppTest {

    private static PictureInPictureActivity openWithFrame() throws Exception {
        PictureInPictureActivity activity = open(PictureInPictureActivity.class);
        // The overlay loads asynchronously, and draws before it would not show the frame.
        waitFor(() -> activity.bottleDrawView.overlayBitmap != null);
        frame();
        return activity;
    }

    private static int centre(View view) {
        // Draws the view afresh and reads its middle pixel.
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void theFrameGridFillsAndTheFirstFrameIsDrawn() throws Exception {
        PictureInPictureActivity activity = openWithFrame();
        RecyclerView grid = activity.findViewById(R.id.thumbnail_block);
        // Two frames are offered, counted from the adapter since cells off screen may not be
        // children.
        assertEquals(2, grid.getAdapter().getItemCount());
        BottleDrawView frame = activity.bottleDrawView;
        // Frame p1's window is the middle: the mask is cleared there and the photo shows through.
        assertEquals(0, Color.alpha(centre(frame)));
        // The corner lies outside the window, so it shows the frame's light grey.
        assertEquals(Color.rgb(235, 235, 235), draw(frame).getPixel(2, 2));

        Bitmap before = draw(frame);
        grid.getChildAt(1).performClick();
        // The new frame loads asynchronously, so the test waits until a fresh drawing differs from
        // the snapshot.
        waitFor(() -> !draw(frame).sameAs(before));
        // Frame p2's window lies left of p1's: the right of p1's window is masked again.
        assertEquals(Color.rgb(235, 235, 235), draw(frame).getPixel(frame.getWidth() * 7 / 10, frame.getHeight() / 2));
    }

    @Test
    public void aGalleryPhotoShowsSharpInTheWindowAndBlurredAround() throws Exception {
        PictureInPictureActivity activity = openWithFrame();
        // A file that is no image: the loading dialog still closes, and no photo shows.
        photoMenu(activity.magicImageView, R.id.btn_gallery);
        // The loading dialog opens as soon as the answer arrives. It must close even when decoding
        // fails.
        answerGallery(activity, File.createTempFile("note", ".txt", activity.getCacheDir()));
        assertTrue(activity.dialog.isShowing());
        waitFor(() -> !activity.dialog.isShowing());
        assertNull(activity.magicImageView.getDrawable());

        photoMenu(activity.magicImageView, R.id.btn_gallery);
        answerGallery(activity, photo(200, 100));
        assertTrue(activity.dialog.isShowing());
        waitFor(() -> activity.magicImageView.getDrawable() != null);
        assertFalse(activity.dialog.isShowing());

        // The mask holds a blurred copy of the photo: the 200x100 photo's red and blue halves meet
        // at its centre.
        Bitmap mask = activity.bottleDrawView.maskBitmap;
        // Blurred: the red and blue halves run into each other at the seam.
        int seam = mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2);
        assertTrue(Color.red(seam) > 0 && Color.blue(seam) > 0);
        frame();
        Bitmap drawn = draw(activity.bottleDrawView);
        // In the drawn view the window in the middle is transparent, and the blurred area at the
        // left edge is opaque.
        assertEquals(0, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
        assertEquals(255, Color.alpha(drawn.getPixel(2, drawn.getHeight() / 2)));
    }

    /** Opens the camera screen as the host would and lets the device's camera answer. */
    private static Intent camera(PictureInPictureActivity activity, boolean shoot) throws Exception {
        // The camera button starts the camera screen with request code 2.
        photoMenu(activity.magicImageView, R.id.btn_camera);
        ShadowActivity.IntentForResult start = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, start.requestCode);
        // On setup the camera screen at once asks the device to capture into a content URI.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        if (shoot) {
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A shot is stood for by writing a 120x80 photo to the URI the capture intent names.
            try (OutputStream out = camera.getContentResolver().openOutputStream(output)) {
                Files.copy(photo(120, 80).toPath(), out);
            }
        }
        // Shot or cancelled, the camera screen finishes. Its result is then handed back to the
        // host under the original request.
        shadowOf(camera).receiveResult(capture.intent, shoot ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        shadowOf(activity).receiveResult(start.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // After a cancel there is no result intent, so this returns null.
        return shadowOf(camera).getResultIntent();
    }

    @Test
    public void aCameraPhotoShowsAndACancelledOneChangesNothing() throws Exception {
        PictureInPictureActivity activity = openWithFrame();
        Bitmap mask = activity.bottleDrawView.maskBitmap;
        assertNull(camera(activity, false));
        assertNull(activity.magicImageView.getDrawable());
        // A cancelled shot keeps the same mask bitmap instance, so nothing is rebuilt.
        assertSame(mask, activity.bottleDrawView.maskBitmap);

        // The result carries the saved file's path, and that file exists.
        String path = camera(activity, true).getStringExtra(AppConstants.EXTRA_IMAGE_PATH);
        assertTrue(new File(path).exists());
        waitFor(() -> activity.magicImageView.getDrawable() != null);
        // The 120x80 photo, scaled by Glide.
        assertEquals(3 * activity.bottleDrawView.maskBitmap.getHeight(), 2 * activity.bottleDrawView.maskBitmap.getWidth());
    }

    @Test
    public void theFilterIsOfferedForAPhotoOnlyAndItsBarsChangeThePixels() throws Exception {
        PictureInPictureActivity activity = openWithFrame();
        // Tapping the photo view with no photo opens the picker popup without the filter button.
        tap(activity.magicImageView, 10, 10);
        assertEquals(View.GONE, activity.magicImageView.pickerPopup.getContentView().findViewById(R.id.btn_filter).getVisibility());
        activity.magicImageView.pickerPopup.dismiss();

        photoMenu(activity.magicImageView, R.id.btn_gallery);
        answerGallery(activity, photo(200, 100));
        waitFor(() -> activity.magicImageView.getDrawable() != null);
        photoMenu(activity.magicImageView, R.id.btn_filter);
        FilterPopup filter = activity.magicImageView.pickerPopup.filterPopup;
        assertTrue(filter.isShowing());

        // No saturation: the red half turns grey (the filtered copy has 5 or 6 bits a channel).
        int pixel = slide(activity, filter.saturationSeekBar, 0);
        assertEquals(Color.red(pixel), Color.green(pixel), 8);
        assertEquals(Color.red(pixel), Color.blue(pixel), 8);
        assertTrue(Color.red(pixel) > 30 && Color.red(pixel) < 100);

        // A new photo starts unfiltered: a neutral contrast bar leaves its red half red.
        Object shown = activity.magicImageView.getDrawable();
        photoMenu(activity.magicImageView, R.id.btn_gallery);
        answerGallery(activity, photo(200, 100));
        waitFor(() -> activity.magicImageView.getDrawable() != shown);
        // Contrast 100 is neutral, so pure red comes back exactly, showing the earlier saturation
        // change was not carried over.
        assertEquals(Color.RED, slide(activity, filter.scaleSeekBar, 100));
        // Turning 90° about the red, green and blue axes in turn takes red to blue.
        pixel = slide(activity, filter.rotateSeekBar, 90);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 30 && Color.green(pixel) < 30);
    }

    /** Moves a filter bar as a finger would and reads the photo's red half. */
    private static int slide(PictureInPictureActivity activity, SeekBar bar, int progress) {
        FilterPopup filter = activity.magicImageView.pickerPopup.filterPopup;
        // Start tracking, set progress, stop tracking: the filter listener sees the same sequence
        // as a drag.
        filter.listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        filter.listener.onStopTrackingTouch(bar);
        // Pixel (10,10) lies in the photo's red left half.
        return ((BitmapDrawable) activity.magicImageView.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void theColourPopupPaintsTheWorkArea() throws Exception {
        PictureInPictureActivity activity = openWithFrame();
        photoMenu(activity.magicImageView, R.id.btn_color);
        CircleColorPicker picker = activity.magicImageView.pickerPopup.colorPopup.colorPicker;
        // A frame is run so the picker has a size before it is tapped.
        frame();
        // The tap lands 20 px above the picker's centre, on the colour wheel.
        tap(picker, picker.getWidth() / 2f, picker.getHeight() / 2f - 20);
        View workArea = activity.findViewById(R.id.grid_layout);
        assertEquals(picker.getColor(), ((ColorDrawable) workArea.getBackground()).getColor());
        // A non-white colour shows the tap picked a colour rather than leaving the default.
        assertNotEquals(Color.WHITE, picker.getColor());
    }

    @Test
    public void eachPanelButtonOpensItsPanel() throws Exception {
        assertPanels(openWithFrame(), new int[]{R.id.top_bar_corner, R.id.bottom_bar_frame, R.id.bottom_bar_margin},
                new int[]{R.id.panel_corner, R.id.panel_frame_alpha, R.id.panel_frame_horz_crop});
    }
}
