/*
 * Posted task that calls WelcomeInActivity.openHome for its activity.
 */
package app.pictureedit;

import com.pellevo.sky.activity.WelcomeInActivity;

public class WelcomeInRunnable implements Runnable {
    public final WelcomeInActivity activity;

    public WelcomeInRunnable( WelcomeInActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeInActivity.openHome( activity );
    }
}
