package app.pictureedit.collage;

import a.b.d.e.a.q;

public class CollageFinishRunnable implements Runnable {
    public final CollageSaveRunnable owner;

    public CollageFinishRunnable(CollageSaveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        q.f( 2131427409 );
        owner.owner.activity.finish();
    }
}
