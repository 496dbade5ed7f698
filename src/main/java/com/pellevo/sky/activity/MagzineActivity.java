/*
 * Magazine-style collage editor. onCreate sizes the collage area to a 14:19 portrait box, fills a
 * two-column thumbnail grid from the bundled "maz" assets and previews the first one; thumbnail
 * clicks go to MagzineItemClickListener. A photo returned from a picker is decoded by Glide and
 * handed to MagzinePhotoListener. Toolbar clicks either open one of three settings panels or reset
 * the collage. The static accessors expose context, handler and applyBitmapLayout to code that
 * holds only an activity reference.
 */
package com.pellevo.sky.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.adapter.ThumbnailAdapter;
import app.common.AppConstants;
import app.common.util.AssetPaths;
import app.pictureedit.MagzinePhotoListener;
import app.pictureedit.MagzineItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.lib.util.Utils;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;
import com.pellevo.sky.view.MagicImageView;

import java.io.File;

public class MagzineActivity extends BaseCollageActivity {

    /**
     * Counters
     */
    public int createCount = 0, instanceCount = 1;

    /**
     * Views
     */
    public MagicImageView magicImageView;
    public ThumbnailAdapter thumbnailAdapter;
    public ImageView previewImage;

    /**
     * Progress
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Constructors
     */
    public MagzineActivity() {
        super();
        createCount ++;
        instanceCount ++;
    }

    /**
     * Static accessors let helper objects that receive only this activity reach its context,
     * handler and layout step.
     */
    public static Context contextOf(MagzineActivity activity) {
        return activity.context;
    }

    public static Handler handlerOf(MagzineActivity activity) {
        return activity.handler;
    }

    public static void applyBitmapLayoutOf(MagzineActivity activity, Bitmap bitmap) {
        activity.applyBitmapLayout(bitmap);
    }

    /**
     * Super
     */
    @Override
    public String getPrefKey() {
        // Fixed key returned to the base class; it differs from the keys returned by the pen and
        // picture-in-picture screens.
        return "b";
    }

    /**
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magzine);
        interestView = findViewById(R.id.interest_view);
        interestView.c();

        // Border
        findViewById(R.id.bottom_bar_frame).setOnClickListener(this);
        // Horizontal padding
        findViewById(R.id.bottom_bar_margin).setOnClickListener(this);
        // Corner
        findViewById(R.id.top_bar_corner).setOnClickListener(this);
        // Shuffle
        findViewById(R.id.top_bar_shuffle).setOnClickListener(this);

        magicImageView = findViewById(R.id.magic_image_view);
        // No mode listener is passed here, unlike the pen screen, which passes one.
        magicImageView.configure(this, 0, null);

        screenWidth = displayMetrics.widthPixels;
        // Height is width times 19/14, truncated: a 1080-pixel-wide screen gives 1465.7, so 1465.
        // These two fields later decide in applyBitmapLayout whether a bitmap fills the area or
        // keeps its own size.
        screenHeight = (int) (screenWidth * 19f / 14f);
        FrameLayout.LayoutParams puzzleLayoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        findViewById(R.id.grid_layout).setLayoutParams(puzzleLayoutParams);

        RecyclerView recyclerView = findViewById(R.id.thumbnail_block);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is assigned inline so that the listener line and the asset loop below can
        // use it.
        recyclerView.setAdapter(thumbnailAdapter = new ThumbnailAdapter(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));

        thumbnailAdapter.listener = new MagzineItemClickListener(this);

        // Load the thumbnails
        try {
            // Asset names come back relative to the folder, so each is prefixed with "maz/" before
            // it becomes a path. If the listing throws, the stack trace is printed and nothing is
            // cleared or added.
            String[] pips = getAssets().list("maz");
            thumbnailAdapter.clear();
            for (String pip : pips) {
                thumbnailAdapter.addItem(AssetPaths.fromAssets("maz/" + pip));
            }
            thumbnailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        previewImage = findViewById(R.id.preview_image);
        // The first thumbnail becomes the initial preview. The cast expects the adapter's items to
        // be Uri values.
        Glide.with(context).load((Uri) thumbnailAdapter.getItem(0)).into(previewImage);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) return;

        String srcImagePath = null;
        // Code 1 reads a content uri and code 2 reads a path extra. Any other request code leaves
        // the path null, so the empty check below returns.
        switch (requestCode) {
            case 1:
                // Picked content uri
                srcImagePath = Utils.getImagePath(context, data.getData());
                break;
            case 2:
                // Path returned as an extra
                srcImagePath = data.getStringExtra(AppConstants.EXTRA_IMAGE_PATH);
                break;
        }
        try {
            if (TextUtils.isEmpty(srcImagePath)) return;
            // Glide decodes the file on its own threads at screen size and reports the bitmap to
            // MagzinePhotoListener. The returned future is not kept.
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            request.load(new File(srcImagePath));
            request.listener(new MagzinePhotoListener(this));
            request.submit(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Events
     */
    @Override
    public void onClick(final View view) {
        // The base class sees every click first, so the ids it handles need no case here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.top_bar_corner:
                showPanel(R.id.panel_corner);
                break;
            case R.id.bottom_bar_frame:
                showPanel(R.id.panel_frame_alpha);
                break;
            case R.id.bottom_bar_margin:
                showPanel(R.id.panel_frame_horz_crop);
                break;
            case R.id.top_bar_shuffle:
                // Shuffle resets the collage: stickers are removed, the photo is cleared, the
                // thumbnail selection is dropped and redrawn, and the base class prepares a new
                // output path.
                stickerRoot.removeAllViews();
                magicImageView.setImageBitmap(null);
                thumbnailAdapter.selectedPath = null;
                thumbnailAdapter.notifyDataSetChanged();
                initOutputPath();
                break;
        }
    }

    public final void showPanel(int id) {
        try {
            // An id that is not present in this layout is ignored and leaves every panel as it
            // was.
            if (findViewById(id) == null) return;
            // Each of the three panels is shown only when it is the requested one, so an id that
            // exists but is none of them hides all three.
            findViewById(R.id.panel_corner).setVisibility(id == R.id.panel_corner ? View.VISIBLE : View.GONE);
            findViewById(R.id.panel_frame_alpha).setVisibility(id == R.id.panel_frame_alpha ? View.VISIBLE : View.GONE);
            findViewById(R.id.panel_frame_horz_crop).setVisibility(id == R.id.panel_frame_horz_crop ? View.VISIBLE : View.GONE);

            View panel = findViewById(R.id.bottom_bar_panel);
            // The open animation plays only when the bar was hidden, so switching panels while the
            // bar is open does not replay it.
            if (panel.getVisibility() != View.VISIBLE) {
                panel.setVisibility(View.VISIBLE);
                panel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_open));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyBitmapLayout(final Bitmap bitmap) {
        // A null bitmap leaves the current layout unchanged.
        if (bitmap == null) return;
        try {
            // A bitmap reaching the puzzle size on either side keeps its own pixel size; smaller
            // ones fill the parent. On a 1080x1465 area, a 500x400 bitmap
            // fills and a 1200x800 one keeps 1200x800.
            FrameLayout.LayoutParams layoutParams = (bitmap.getWidth() >= screenWidth || bitmap.getHeight() >= screenHeight)
                    ? new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight())
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            magicImageView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
