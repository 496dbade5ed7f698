package c.c.a.h;

import android.content.Context;

/** Stand-in for the image loading library's cache key: the app's package. */
public class a_2 {

    public final String key;

    private a_2(String key) {
        this.key = key;
    }

    public static a_2 a(Context context) {
        return new a_2(context.getPackageName());
    }
}
