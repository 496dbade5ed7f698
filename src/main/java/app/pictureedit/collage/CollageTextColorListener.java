package app.pictureedit.collage;

import com.pellevo.sky.activity.base.BaseCollageActivity;

public class CollageTextColorListener implements c.f.a.a.a.a_2 {
    public final BaseCollageActivity activity;

    public CollageTextColorListener( BaseCollageActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void a( int color )
    {
        activity.textInput.setTextColor( color );
    }
}
