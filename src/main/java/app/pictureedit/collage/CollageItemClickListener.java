package app.pictureedit.collage;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageItemClickListener implements c.b.a.b.a.a_2.a_3 {
    public final BaseCollageActivity activity;

    public CollageItemClickListener( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void a( RecyclerView.Adapter<?> adapter, int index )
    {
        try {
            Uri uri = ( Uri ) activity.adapter.d( index );
            activity.loadImage( uri );
            activity.onClick( activity.findViewById( R.id.ok ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
