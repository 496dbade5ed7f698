package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.lib.adapter.BaseRecyclerAdapter;
import com.pellevo.sky.R;

/**
 * The magazine layouts: one cell per layout uri, showing its image, the chosen one framed. A tap
 * hands the position to listener.
 */
public class ThumbnailAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public OnItemClickListener listener;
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
        Glide.with(context).load((Uri) getItem(position)).into((ImageView) holder.itemView);
        holder.itemView.setBackgroundResource(R.drawable.sticker_bg);
        holder.itemView.setSelected(getItem(position).equals(selectedPath));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(this, holder.getAdapterPosition()));
    }
}
