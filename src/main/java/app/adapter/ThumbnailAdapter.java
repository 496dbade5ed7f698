package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.util.AssetPaths;

import c.b.a.b.a.a_2;
import c.c.a.c_2;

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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cell = new ImageView(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) AssetPaths.dp2px(context, 64)));
        cell.setBackgroundResource(R.drawable.sticker_bg);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        c_2.c(context).a((Uri) d(position)).a((ImageView) holder.itemView);
        holder.itemView.setSelected(d(position).equals(selectedPath));
        holder.itemView.setOnClickListener(v -> listener.a(this, holder.getAdapterPosition()));
    }
}
