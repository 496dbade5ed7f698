/*
 * Handles a tap in the collage picker list. It loads the chosen image and then acts as if the OK
 * button was pressed.
 */
package app.pictureedit.collage;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.common.lib.adapter.BaseRecyclerAdapter;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final BaseCollageActivity activity;

    public CollageItemClickListener( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( RecyclerView.Adapter<?> adapter, int index )
    {
        try {
            // The lookup uses activity.adapter, not the adapter passed in. A bad index or a
            // non-Uri item throws and is printed by the catch.
            Uri uri = ( Uri ) activity.adapter.getItem( index );
            activity.loadImage( uri );
            // Calls the activity's click handler directly with the OK view, the same path a real
            // tap on it takes.
            activity.onClick( activity.findViewById( R.id.ok ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
