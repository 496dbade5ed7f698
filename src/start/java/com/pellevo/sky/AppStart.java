/*
 * Nothing is asserted here: the run fails only if launching or drawing throws. The package
 * manager's launch intent gives the first activity. After the main looper idles for one second,
 * the intent that activity started gives the second. Both go through launch, which builds and
 * shows the activity named by an intent's component. Each is then passed to save, which draws the
 * window into a PNG.
 */
package com.pellevo.sky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as its host, as a launcher would: the manifest's launcher
 * activity opens, the splash's second passes, and the activity it starts opens. Each screen is
 * written as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        save(splash, "target/screen-1-splash.png");
        // This runs the main-looper tasks due within the next second, so the splash's delayed
        // start of the next screen fires. Without it, getNextStartedActivity would find no intent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        save(home, "target/screen-2-home.png");
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class named in the intent's component is loaded and checked to be an Activity
        // subclass. An intent with no component throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible attaches the window, so the decor view is laid out and has a size by the time
        // save draws it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        System.out.println("started " + type.getName());
        return activity;
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
