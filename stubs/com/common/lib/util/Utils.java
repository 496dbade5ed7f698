package a.b.d.e.a;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for a bundle of library helpers: permission results, toasts, picked image paths and
 * bitmap utilities (grab, blur, save).
 */
public final class q {

    private q() {
    }

    /**
     * Reports granted and denied permissions to each receiver that listens for them, and runs the
     * receivers' methods annotated with this request code when nothing was denied.
     */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object[] receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver == null) {
                continue;
            }
            if (receiver instanceof d.a.a.c_2) {
                d.a.a.c_2 callbacks = (d.a.a.c_2) receiver;
                if (!granted.isEmpty()) {
                    callbacks.a(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.b(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // An overriding method and the one it overrides are run only once.
        Set<String> done = new HashSet<>();
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                d.a.a.a_2 annotation = method.getAnnotation(d.a.a.a_2.class);
                if (annotation == null || annotation.value() != requestCode
                        || method.getParameterTypes().length != 0 || !done.add(method.getName())) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException("Could not run " + method.getName(), e);
                }
            }
        }
    }

    /** True when every one of the permissions is granted. */
    public static boolean a(Context context, String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Shows a short toast of the string resource. */
    public static void f(int stringId) {
        Context context = ActivityThread.currentApplication();
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /** The file path of a picked image, or null when it has none. */
    public static String a(Context context, Uri uri) {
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
    public static Bitmap a(ImageView view) {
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
    public static Bitmap a(Bitmap bitmap, int radius, boolean reuse) {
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
    public static Bitmap a(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap to the file as PNG, creating its folders. */
    public static void a(Bitmap bitmap, File file) throws IOException {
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
