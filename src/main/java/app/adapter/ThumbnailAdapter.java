package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import c.b.a.b.a.a_2;

import com.bumptech.glide.Glide;

import com.pellevo.sky.R;

/**
 * The magazine layouts: one cell per layout uri, showing its image, the chosen one framed. A tap
 * hands the position to listener.
 */
public class ThumbnailAdapter extends a_2 {
    public final Context context;
    public a_3 listener;
    /**
     * The chosen layout, or null for none.
     */
    public Uri selectedPath;

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load((Uri) d(position)).into((ImageView) holder.itemView);
        holder.itemView.setBackgroundResource(R.drawable.sticker_bg);
        holder.itemView.setSelected(d(position).equals(selectedPath));
        holder.itemView.setOnClickListener(v -> listener.a(this, holder.getAdapterPosition()));
    }
}
