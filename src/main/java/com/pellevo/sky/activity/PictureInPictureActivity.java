/*
 * Picture-in-picture collage editor with a square work area as wide as the screen. onCreate fills
 * a three-column thumbnail grid from the "pips/thumbnail" assets, loads a placeholder through
 * Glide into PictureLoadListener, and submits a BlurLoadRunnable for the adapter's default
 * position on the shared executor. A picked photo is handed to PictureLoadRunnable on that
 * executor while a dialog shows, and its future is kept in saveTask. The static accessors expose
 * context, handler, display metrics and two methods to helpers that hold only this activity.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.adapter.PipThumbnailAdapter;
import app.common.AppConstants;
import app.common.util.AssetPaths;
import app.pictureedit.PictureLoadListener;
import app.pictureedit.BlurLoadRunnable;
import app.pictureedit.PictureItemClickListener;
import app.pictureedit.PictureLoadRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.lib.util.Utils;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;
import com.pellevo.sky.view.BottleDrawView;
import com.pellevo.sky.view.MagicImageView;

import java.io.File;

public class PictureInPictureActivity extends BaseCollageActivity {

    /**
     * Counters
     */
    public int createCount = 0;

    /**
     * Super
     */
    @Override
    public String getPrefKey() {
        // Fixed key for the base class, different from the keys of the magazine and pen screens.
        return "c";
    }

    /**
     * Views
     */
    public MagicImageView magicImageView;
    public BottleDrawView bottleDrawView;
    public PipThumbnailAdapter thumbnailAdapter;

    /**
     * Constructors
     */
    public PictureInPictureActivity() {
        super();
        // This is an instance field, so each activity object holds 1 after construction.
        createCount ++;
    }

    /**
     * Several accessors return the same field: contextOf, contextFor and contextOfActivity all
     * return context, and the handler and metrics pairs likewise match.
     */
    public static Context contextOf(PictureInPictureActivity activity) {
        return activity.context;
    }

    public static Context contextFor(PictureInPictureActivity activity) {
        return activity.context;
    }

    public static Handler handlerOf(PictureInPictureActivity activity) {
        return activity.handler;
    }

    public static DisplayMetrics metricsOf(PictureInPictureActivity activity) {
        return activity.displayMetrics;
    }

    public static DisplayMetrics metricsFor(PictureInPictureActivity activity) {
        return activity.displayMetrics;
    }

    public static Context contextOfActivity(PictureInPictureActivity activity) {
        return activity.context;
    }

    public static Handler handlerFor(PictureInPictureActivity activity) {
        return activity.handler;
    }

    /**
     * Lets a helper start the blur work for another grid position.
     */
    public static void runOnWorkerOf(PictureInPictureActivity activity, int position) {
        activity.runOnWorker(position);
    }

    public static void applyBitmapLayoutOf(PictureInPictureActivity activity, Bitmap bitmap) {
        activity.applyBitmapLayout(bitmap);
    }

    /**
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_pip);

        interestView = findViewById(R.id.interest_view);
        interestView.c();

        // Any failure while wiring the views is printed, and onCreate continues to the asset and
        // Glide steps.
        try {
            findViewById(R.id.top_bar_corner).setOnClickListener(this);
            findViewById(R.id.bottom_bar_frame).setOnClickListener(this);
            findViewById(R.id.bottom_bar_margin).setOnClickListener(this);
            bottleDrawView = findViewById(R.id.lens_draw_view);
            // The area is square, with the pixel width used for both sides, for example 1080×1080.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels);
            findViewById(R.id.grid_layout).setLayoutParams(layoutParams);
            final RecyclerView thumbnailBlock = findViewById(R.id.thumbnail_block);
            thumbnailBlock.setAdapter(thumbnailAdapter = new PipThumbnailAdapter(context));
            thumbnailAdapter.listener = new PictureItemClickListener(this);
            thumbnailBlock.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            thumbnailBlock.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
            thumbnailBlock.setLayoutManager(new GridLayoutManager(context, 3));

            magicImageView = findViewById(R.id.magic_image_view);
            magicImageView.configure(this, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Load the thumbnails
        try {
            // Items are appended without clearing the adapter, and each asset name is prefixed
            // with its folder.
            String[] pips = getAssets().list("pips/thumbnail");
            for (String pip : pips) {
                thumbnailAdapter.addItem(AssetPaths.fromAssets("pips/thumbnail/" + pip));
            }
            thumbnailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show default selected
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        // submit() with no size asks Glide for the image at its original size. The result reaches
        // PictureLoadListener, and the future is not kept.
        request.load(AssetPaths.fromAssets("empty_img.png"));
        request.listener(new PictureLoadListener(this));
        request.submit();
        // The blur work starts at once for the adapter's default position, without waiting for the
        // placeholder load above.
        runOnWorker(thumbnailAdapter.defaultPosition);
    }

    public final void runOnWorker(final int position) {
        // Each call queues a new task. The future is discarded, so nothing here can cancel the
        // task.
        AppConstants.EXECUTOR.submit(new BlurLoadRunnable(this, position));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        String srcImagePath = null;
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
        // Codes other than 1 and 2, or an empty path, end here before any dialog is shown.
        if (TextUtils.isEmpty(srcImagePath)) return;
        final Uri uri = Uri.fromFile(new File(srcImagePath));
        if (uri != null) {
            // The dialog is shown before the task is submitted, so it is already up while
            // PictureLoadRunnable works. The future is stored in the base class's saveTask field.
            showDialog();
            saveTask = AppConstants.EXECUTOR.submit(new PictureLoadRunnable(this, uri));
        }
    }

    /**
     * Events
     */
    @Override
    public void onClick(final View view) {
        // The base class handles shared ids before this switch runs.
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
        }
    }

    public final void applyBitmapLayout(final Bitmap bitmap) {
        // Both sides are compared with the screen width because the area is square. On a 1080-wide
        // screen, an 800×600 bitmap fills the parent and a 1200×900 one keeps its size, centred by
        // the gravity below. Callers must pass a non-null bitmap.
        FrameLayout.LayoutParams layoutParams = (bitmap.getWidth() >= displayMetrics.widthPixels || bitmap.getHeight() >= displayMetrics.widthPixels)
                ? new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight())
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        magicImageView.setLayoutParams(layoutParams);
    }

    public final void showPanel(int id) {
        try {
            if (findViewById(id) == null) return;
            // Each of the three panels is visible only when it matches the requested id.
            findViewById(R.id.panel_corner).setVisibility(id == R.id.panel_corner ? View.VISIBLE : View.GONE);
            findViewById(R.id.panel_frame_alpha).setVisibility(id == R.id.panel_frame_alpha ? View.VISIBLE : View.GONE);
            findViewById(R.id.panel_frame_horz_crop).setVisibility(id == R.id.panel_frame_horz_crop ? View.VISIBLE : View.GONE);

            View panel = findViewById(R.id.bottom_bar_panel);
            // The open animation plays only when the bottom bar was hidden.
            if (panel.getVisibility() != View.VISIBLE) {
                panel.setVisibility(View.VISIBLE);
                panel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_open));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
