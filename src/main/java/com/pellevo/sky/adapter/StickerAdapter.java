package com.pellevo.sky.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import c.b.a.b.a.a_2;

import com.bumptech.glide.Glide;

/**
 * The sticker panel: one cell per sticker uri, showing its image. A tap hands the position to
 * onItemClickListener.
 */
public class StickerAdapter extends a_2 {
    public final Context context;
    public a_3 onItemClickListener;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load((Uri) d(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> onItemClickListener.a(this, holder.getAdapterPosition()));
    }
}
