package com.pellevo.sky.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.lib.adapter.BaseRecyclerAdapter;

/**
 * The sticker panel: one cell per sticker uri, showing its image. A tap hands the position to
 * onItemClickListener.
 */
public class StickerAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public OnItemClickListener onItemClickListener;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load((Uri) getItem(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, holder.getAdapterPosition()));
    }
}
