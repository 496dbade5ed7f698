package c.c.a.h;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Stand-in for the image loading library's cache key, keyed by the app's package name and version code. */
public class a_2 {

    public final String key;

    private a_2(String key) {
        this.key = key;
    }

    /** A key for the given context's package and its version code. */
    public static a_2 a(Context context) {
        String packageName = context.getPackageName();
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: keep version 0
        }
        return new a_2(packageName + "-" + versionCode);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
