package app.pictureedit;

import android.support.v7.widget.RecyclerView;

import com.pellevo.sky.activity.PictureInPictureActivity;

public class PictureItemClickListener implements c.b.a.b.a.a_2.a_3 {
    public final PictureInPictureActivity activity;

    public PictureItemClickListener(PictureInPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.Adapter<?> adapter, int index) {
        PictureInPictureActivity.runOnWorkerOf(activity, index);
    }
}
