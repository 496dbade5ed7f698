/*
 * Handler task that dismisses the collage activity's dialog once a share attempt ends.
 */
package app.pictureedit.collage;

public class CollageShareDoneRunnable implements Runnable {
    public final CollageShareRunnable owner;

    public CollageShareDoneRunnable( CollageShareRunnable owner )
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissDialog();
    }

}
