package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import c.c.a.c.a_2;
import c.c.a.c.b.A;
import c.c.a.g.g;
import c.c.a.g.h;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the image loading library's request builder: decodes a Uri, File or resource id
 * into a bitmap synchronously and reports the result to a listener.
 */
public class k<T> {

    private static final String ASSET_PREFIX = "/android_asset/";

    /** The context the request was made for. */
    public Context A;

    /** The model: a Uri, a File or an Integer resource id. */
    public Object F;

    /** Whether a model was set. */
    public boolean L;

    private g<T> listener;

    public k(Context context) {
        A = context;
    }

    public k<T> a(Uri uri) {
        F = uri;
        L = true;
        return this;
    }

    public k<T> a(g<T> listener) {
        this.listener = listener;
        return this;
    }

    /** The options only key a cache, and there is no cache here. */
    public k<T> a(h options) {
        return this;
    }

    /** Decodes at full size. */
    public Future<T> g() {
        return load(0, 0);
    }

    /** Decodes downsampled so both sides stay at least the given size. */
    public Future<T> c(int width, int height) {
        return load(width, height);
    }

    /** Decodes at full size and shows the bitmap in the view; a failure leaves the view unchanged. */
    public void a(ImageView view) {
        Future<T> future = g();
        try {
            view.setImageBitmap((Bitmap) future.get());
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    private Future<T> load(final int width, final int height) {
        final Object model = F;
        FutureTask<T> task = new FutureTask<>(() -> decode(model, width, height));
        task.run();
        try {
            T result = task.get();
            if (listener != null) {
                listener.a(result, model, null, a_2.LOCAL, true);
            }
        } catch (InterruptedException | ExecutionException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (listener != null) {
                listener.a(new A("Failed to load " + model + ": " + cause.getMessage(), cause),
                        model, null, true);
            }
        }
        return task;
    }

    @SuppressWarnings("unchecked")
    private T decode(Object model, int width, int height) throws IOException, A {
        if (!L || model == null) {
            throw new A("No model set");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            decodeWith(model, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = decodeWith(model, options);
        if (bitmap == null) {
            throw new A("Could not decode " + model);
        }
        return (T) bitmap;
    }

    private static int sampleSize(int outWidth, int outHeight, int width, int height) {
        int sample = 1;
        while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private Bitmap decodeWith(Object model, BitmapFactory.Options options) throws IOException {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(A.getResources(), (Integer) model, options);
        }
        try (InputStream in = open(model)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private InputStream open(Object model) throws IOException {
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        if (model instanceof Uri) {
            Uri uri = (Uri) model;
            String path = uri.getPath();
            if ("file".equals(uri.getScheme()) && path != null) {
                if (path.startsWith(ASSET_PREFIX)) {
                    return A.getAssets().open(path.substring(ASSET_PREFIX.length()));
                }
                return new FileInputStream(path);
            }
            InputStream in = A.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            return in;
        }
        throw new IOException("Unsupported model " + model);
    }
}
