/*
 * Forwards a tapped list position to the activity's worker helper, which does the loading. The
 * adapter argument is not used.
 */
package app.pictureedit;

import android.support.v7.widget.RecyclerView;

import com.common.lib.adapter.BaseRecyclerAdapter;
import com.pellevo.sky.activity.PictureInPictureActivity;

public class PictureItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final PictureInPictureActivity activity;

    public PictureItemClickListener(PictureInPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, int index) {
        PictureInPictureActivity.runOnWorkerOf(activity, index);
    }
}
