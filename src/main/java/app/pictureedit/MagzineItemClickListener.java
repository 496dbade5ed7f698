/*
 * A tap reads the uri at the tapped position from the activity's thumbnailAdapter and stores it as
 * the selection. The cells are then rebound, and Glide loads that same uri into the activity's
 * preview image.
 */
package app.pictureedit;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.adapter.ThumbnailAdapter;

import com.bumptech.glide.Glide;
import com.common.lib.adapter.BaseRecyclerAdapter;
import com.pellevo.sky.activity.MagzineActivity;

/**
 * A tap on a magazine layout makes it the chosen one and shows it over the photo.
 */
public class MagzineItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final MagzineActivity activity;

    public MagzineItemClickListener(MagzineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, int position) {
        ThumbnailAdapter thumbnails = activity.thumbnailAdapter;
        thumbnails.selectedPath = (Uri) thumbnails.getItem(position);
        // Every cell is rebound because the cell chosen before must lose its selected state; each
        // bind compares its own uri with selectedPath.
        thumbnails.notifyDataSetChanged();
        Glide.with(MagzineActivity.contextOf(activity)).load(thumbnails.selectedPath).into(activity.previewImage);
    }
}
