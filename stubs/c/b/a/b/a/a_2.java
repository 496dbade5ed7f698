package c.b.a.b.a;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the base list adapter library: a RecyclerView adapter over a list of items. */
public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Object> items = new ArrayList<>();

    /** The item at the position. */
    public Object d(int position) {
        return items.get(position);
    }

    public void addItem(Object item) {
        items.add(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Told when an item is tapped. */
    public interface a_3 {
        void a(RecyclerView.Adapter<?> adapter, int position);
    }
}
