package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for the image loading library's request manager: hands out bitmap requests for a context. */
public class c_2 {

    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    /** Gives a loader for the given context. */
    public static c_2 c(Context context) {
        return new c_2(context);
    }

    /** A new bitmap request with no model yet. */
    public k<Bitmap> a() {
        return new k<>(context);
    }

    /** A new bitmap request for the given uri. */
    public k<Bitmap> a(Uri uri) {
        return a().a(uri);
    }
}
