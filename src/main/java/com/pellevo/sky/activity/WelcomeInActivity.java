/*
 * Splash screen. onCreate posts openHomeRunnable on delayHandler to run one second later, and
 * onDestroy removes it so a splash closed early cannot trigger it. openHome finishes the splash
 * and starts HomeActivity.
 */
package com.pellevo.sky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.pictureedit.WelcomeInRunnable;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseActivity;

public class WelcomeInActivity extends BaseActivity {

    /**
     * Counters
     */
    public int createCount = 0, instanceCount = 1;

    /**
     * Progress
     */
    public final Handler delayHandler = new Handler();
    public Runnable openHomeRunnable;

    /**
     * Constructors
     */
    public WelcomeInActivity() {
        super();
        createCount ++;
        instanceCount ++;
        // The runnable is built once in the constructor so that the same instance is both posted
        // and removed.
        openHomeRunnable = new WelcomeInRunnable(this);
    }

    public static void openHome(WelcomeInActivity activity) {
        activity.finish();
        activity.startActivity(new Intent(activity.context, HomeActivity.class));
    }

    /**
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_in);
        delayHandler.postDelayed(openHomeRunnable, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacks(openHomeRunnable);
    }

}
