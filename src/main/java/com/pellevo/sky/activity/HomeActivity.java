/*
 * Launcher screen for four editors. onCreate wires four buttons to this activity's onClick, and
 * onClick starts the matching editor activity. onKeyDown turns the back key into a
 * press-twice-to-exit gesture, timed against lastBackPressTime. Each onStart asks the base class
 * to request permissions again.
 */
package com.pellevo.sky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.common.lib.util.Utils;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseActivity;

public class HomeActivity extends BaseActivity {

    /**
     * Time
     */
    public int createCount = 0, instanceCount = 0;
    /**
     * Wall-clock time of the last back press that did not exit. Because it starts at 0, the first
     * press always falls outside the 1500 ms window and only shows the hint.
     */
    public long lastBackPressTime;

    /**
     * Constructors
     */
    public HomeActivity() {
        super();
        // These are instance fields, so each new activity object ends construction with both
        // counters at 1.
        createCount ++;
        instanceCount ++;
    }

    /**
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Artiste
        findViewById(R.id.home_btn_artiste).setOnClickListener(this);
        // Picture In Picture
        findViewById(R.id.home_btn_pic_in_pic).setOnClickListener(this);
        // Magzine Collage
        findViewById(R.id.home_btn_magzine).setOnClickListener(this);
        // Pen
        findViewById(R.id.home_btn_pen).setOnClickListener(this);

        interestView = findViewById(R.id.interest_view);
        interestView.c();
    }

    @Override
    public void onStart() {
        super.onStart();
        requestPermissions();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // getRepeatCount() == 0 ignores auto-repeat events from a held key, so holding back can
        // never count as the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: presses at 10000 ms and 11200 ms differ by 1200, which is under 1500, so
            // the second press finishes the screen. A second press at 12000 ms differs by 2000, so
            // it only restarts the window and shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Utils.showToast(R.string.hint_click_again_to_exit);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Events
     */
    @Override
    public void onClick(final View view) {
        // Set on every click, including clicks on ids that the switch below does not handle.
        restartPending = true;
        switch (view.getId()) {
            case R.id.home_btn_artiste:
                startActivity(new Intent(context, ArtisteActivity.class));
                break;
            case R.id.home_btn_pic_in_pic:
                startActivity(new Intent(context, PictureInPictureActivity.class));
                break;
            case R.id.home_btn_magzine:
                startActivity(new Intent(context, MagzineActivity.class));
                break;
            case R.id.home_btn_pen:
                startActivity(new Intent(context, PenDrawActivity.class));
                break;
        }
    }

}
