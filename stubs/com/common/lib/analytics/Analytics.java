package com.common.lib.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics library's session tracker and logger; there is no service, it only logs. */
public class Analytics {

    private static final String TAG = "Analytics";

    /** Called when a screen resumes. */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** Called when a screen pauses. */
    public static void onPause(Context context) {
        Log.d(TAG, "pause " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
