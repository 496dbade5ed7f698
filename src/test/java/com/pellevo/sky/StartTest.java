/*
 * Robolectric tests of the app's start path. They cover both splash screens, the home buttons, the
 * double back press that exits, the start-up permission request, and the loading dialog shown
 * after returning to home. Timed steps are driven by idling the main looper by exact amounts. The
 * one wall-clock timing is handled with a real sleep.
 */
package com.pellevo.sky;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.KeyEvent;

import com.common.lib.widget.LoadingController;
import com.pellevo.sky.activity.ArtisteActivity;
import com.pellevo.sky.activity.HomeActivity;
import com.pellevo.sky.activity.MagzineActivity;
import com.pellevo.sky.activity.PenDrawActivity;
import com.pellevo.sky.activity.PictureInPictureActivity;
import com.pellevo.sky.activity.WelcomeInActivity;
import com.pellevo.sky.activity.WelcomeInXActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void splashOpensHomeAfterOneSecondUnlessClosed() {
        // Both splash types are checked, and the second is a subtype of the first.
        for (Class<? extends WelcomeInActivity> type : Arrays.asList(WelcomeInActivity.class, WelcomeInXActivity.class)) {
            Activity splash = Robolectric.buildActivity(type).create().get();
            // At 999 ms nothing has started. One more millisecond, 1000 ms in all, starts
            // HomeActivity and finishes the splash.
            ShadowLooper.idleMainLooper(999, MILLISECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
            ShadowLooper.idleMainLooper(1, MILLISECONDS);
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());

            ActivityController<? extends WelcomeInActivity> closed = Robolectric.buildActivity(type).setup();
            // The splash is destroyed before its second passes, and even 2000 ms later it starts
            // nothing.
            closed.pause().stop().destroy();
            ShadowLooper.idleMainLooper(2000, MILLISECONDS);
            assertNull(shadowOf(closed.get()).getNextStartedActivity());
        }
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        HomeActivity home = open(HomeActivity.class);
        // Buttons and screens are paired by index, and each click must start the matching
        // activity.
        int[] buttons = {R.id.home_btn_artiste, R.id.home_btn_pic_in_pic, R.id.home_btn_magzine, R.id.home_btn_pen};
        Class<?>[] screens = {ArtisteActivity.class, PictureInPictureActivity.class, MagzineActivity.class, PenDrawActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsExits() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the exit hint.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(home.getString(R.string.hint_click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The screen reads the wall clock.
        Thread.sleep(1600);
        // After 1600 ms, past the 1.5 s window, this press counts as a first press again. The next
        // one, within the window, finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** Records what the permission callbacks get. */
    public static class RecordingHome extends HomeActivity {
        /**
         * Holds the list passed to onPermissionsGranted, or null if it was never called.
         */
        public List<String> granted;

        /**
         * Records the list instead of running the home screen's own handling.
         */
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted = perms;
        }
    }

    @Test
    public void startAsksForThePermissionsAndGrantingReachesTheCallbacks() {
        RecordingHome home = open(RecordingHome.class);
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Starting the home screen requests these four permissions, in this order, under request
        // code 1.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(perms), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Each result 0 is PERMISSION_GRANTED, and granting them in the app first keeps later
        // permission checks in agreement.
        home.onRequestPermissionsResult(1, perms, new int[]{0, 0, 0, 0});
        assertEquals(Arrays.asList(perms), home.granted);
    }

    @Test
    public void comingBackAfterOpeningAScreenShowsTheLoadingScreenLater() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.home_btn_pen).performClick();
        // The full cycle back to home after leaving for the pen screen schedules the loading
        // dialog.
        controller.pause().stop().restart().start().resume();
        // At 1499 ms no loading dialog exists yet. At 1500 ms one is created and showing.
        ShadowLooper.idleMainLooper(1499, MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingController);
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingController);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
