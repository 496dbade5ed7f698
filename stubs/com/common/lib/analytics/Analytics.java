package c.g.a;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics library's session tracker; there is no service, it only logs. */
public class g {

    private static final String TAG = "Analytics";

    public static class a_2 {

        public static final a_2 a = new a_2();

        /** Called when a screen resumes. */
        public void a(Context context) {
            Log.d(TAG, "resume " + context.getClass().getSimpleName());
        }

        /** Called when a screen pauses. */
        public void b(Context context) {
            Log.d(TAG, "pause " + (context == null ? "null" : context.getClass().getSimpleName()));
        }
    }
}
