package c.c.a.h;

import android.content.Context;

/** Stand-in for the image loading library's cache key: the app's package and its version code. */
public class a_2 {

    public final String key;

    private a_2(String key) {
        this.key = key;
    }

    public static a_2 a(Context context) {
        try {
            String packageName = context.getPackageName();
            return new a_2(packageName + "-" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (Exception e) {
            return new a_2(context.getPackageName());
        }
    }
}
