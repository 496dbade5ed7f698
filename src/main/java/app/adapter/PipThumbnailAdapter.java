package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import c.b.a.b.a.a_2;

import com.bumptech.glide.Glide;

/**
 * The picture-in-picture frames: one cell per thumbnail uri, showing its image. A tap hands the
 * position to listener.
 */
public class PipThumbnailAdapter extends a_2 {
    public final Context context;
    public a_3 listener;
    /**
     * The frame shown when the screen opens.
     */
    public int defaultPosition = 0;

    public PipThumbnailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load((Uri) d(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> listener.a(this, holder.getAdapterPosition()));
    }
}
