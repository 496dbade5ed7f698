package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.lib.adapter.BaseRecyclerAdapter;

/**
 * The picture-in-picture frames: one cell per thumbnail uri, showing its image. A tap hands the
 * position to listener.
 */
public class PipThumbnailAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public OnItemClickListener listener;
    /**
     * The frame shown when the screen opens.
     */
    public int defaultPosition = 0;

    public PipThumbnailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load((Uri) getItem(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(this, holder.getAdapterPosition()));
    }
}
