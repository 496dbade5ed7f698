package com.pellevo.sky.activity;

import android.os.Bundle;

import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;

/**
 * The plain collage screen: stickers and texts on an empty work area.
 */
public class ArtisteActivity extends BaseCollageActivity {

    @Override
    public String getPrefKey() {
        return "a";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artiste);
    }
}
