package com.common.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the base list adapter library: a RecyclerView adapter over a list of items, each
 * shown in an image cell 64 dp high.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Object> items = new ArrayList<>();

    /** The item at the position. */
    public Object getItem(int position) {
        return items.get(position);
    }

    public void addItem(Object item) {
        items.add(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cell = new ImageView(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) (64 * parent.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Told when an item is tapped. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> adapter, int position);
    }
}
