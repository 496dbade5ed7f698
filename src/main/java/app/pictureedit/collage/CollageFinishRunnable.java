package app.pictureedit.collage;

import a.b.d.e.a.q;

import com.pellevo.sky.R;

public class CollageFinishRunnable implements Runnable {
    public final CollageSaveRunnable owner;

    public CollageFinishRunnable(CollageSaveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        q.f( R.string.saved );
        owner.owner.activity.finish();
    }
}
