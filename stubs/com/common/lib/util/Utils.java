package com.common.lib.util;

import android.app.ActivityThread;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for a bundle of library helpers: toasts, picked image paths and bitmap utilities (grab,
 * blur, save).
 */
public final class Utils {

    private Utils() {
    }

    /** Shows a short toast of the string resource. */
    public static void showToast(int stringId) {
        Context context = ActivityThread.currentApplication();
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /** The file path of a picked image, or null when it has none. */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        }
        return null;
    }

    /** The bitmap shown by the view, or null when its drawable is not a bitmap. */
    public static Bitmap getBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * A blurred bitmap: the given one blurred in place when reuse is true, else a blurred copy.
     * Three box blur passes in each direction come close to a gaussian blur.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean reuse) {
        if (radius < 1) {
            return bitmap;
        }
        Bitmap out = reuse ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < 3; i++) {
            // horizontal: one line per row; vertical: one line per column
            blurPass(pixels, temp, height, width, width, 1, radius);
            blurPass(temp, pixels, width, height, 1, width, radius);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * One box blur pass along lines of the pixel array, with a sliding window sum per colour
     * channel. Each pixel keeps its own alpha; edges repeat the border pixel.
     */
    private static void blurPass(int[] src, int[] dst, int lines, int length, int lineStride, int step,
                                 int radius) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStride;
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[start + clamp(i, length) * step];
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                int index = start + i * step;
                dst[index] = (src[index] & 0xff000000) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int leaving = src[start + clamp(i - radius, length) * step];
                int entering = src[start + clamp(i + radius + 1, length) * step];
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /** The view drawn into a new bitmap of its size. */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap to the file as PNG, creating its folders. */
    public static void savePng(Bitmap bitmap, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Could not create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
        }
    }
}
