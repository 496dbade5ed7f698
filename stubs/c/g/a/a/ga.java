package c.g.a.a;

import android.util.Log;

/** Stand-in for the analytics library's logger; there is no service, it only logs. */
public class ga {

    private static final String TAG = "Analytics";

    public static void c(String message) {
        Log.w(TAG, message);
    }
}
