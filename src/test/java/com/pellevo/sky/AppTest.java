package com.pellevo.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pellevo.sky.view.MagicImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * What the tests share: opening screens, waiting for background work, touches, and the answers
 * that the host's gallery and camera give.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Frames run only as the clock goes on, so the collage hint's endless pulse lets idling end.
     * FileProvider keeps the folders of the first test that used it, and Glide the first test's
     * application; each test has its own.
     */
    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        Glide.tearDown();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().visible().get();
        frame();
        return activity;
    }

    /** Lets the clock go on to the next frame, which lays out and draws. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay().multipliedBy(2));
    }

    /** Runs the main looper and lets background work go on until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            frame();
            Thread.sleep(10);
        }
    }

    /** Sends a touch event at view coordinates; with several points, one pointer for each. */
    public static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Clicks each button and checks that its panel, and only it, shows in bottom_bar_panel. */
    public static void assertPanels(Activity activity, int[] buttons, int[] panels) {
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar_panel).getVisibility());
            for (int panel : panels) {
                assertEquals(panel == panels[i] ? View.VISIBLE : View.GONE, activity.findViewById(panel).getVisibility());
            }
        }
    }

    /** Taps the photo, which opens its menu, and clicks the menu's button. */
    public static void photoMenu(MagicImageView photo, int button) {
        tap(photo, 10, 10);
        assertTrue(photo.pickerPopup.isShowing());
        photo.pickerPopup.getContentView().findViewById(button).performClick();
    }

    /** A photo file: red on the left half, blue on the right. */
    public static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the gallery's pick, started with request code 1, with the content uri of the file. */
    public static void answerGallery(Activity activity, File file) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_PICK.equals(pick.getAction())) {
            throw new AssertionError("no gallery pick: " + pick);
        }
        Gallery.path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The media store of the host: every image's data column is the last picked file. */
    public static class Gallery extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
