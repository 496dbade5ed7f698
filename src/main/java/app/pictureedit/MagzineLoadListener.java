package app.pictureedit;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.adapter.ThumbnailAdapter;

import c.c.a.c_2;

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
        c_2.c(MagzineActivity.contextOf(activity)).a(thumbnails.selectedPath).a(activity.previewImage);
    }
}
