package app.pictureedit;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.adapter.ThumbnailAdapter;

import com.bumptech.glide.Glide;
import com.pellevo.sky.activity.MagzineActivity;

/**
 * A tap on a magazine layout makes it the chosen one and shows it over the photo.
 */
public class MagzineLoadListener implements c.b.a.b.a.a_2.a_3 {
    public final MagzineActivity activity;

    public MagzineLoadListener(MagzineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.Adapter<?> adapter, int position) {
        ThumbnailAdapter thumbnails = activity.thumbnailAdapter;
        thumbnails.selectedPath = (Uri) thumbnails.d(position);
        thumbnails.notifyDataSetChanged();
        Glide.with(MagzineActivity.contextOf(activity)).load(thumbnails.selectedPath).into(activity.previewImage);
    }
}
