/*
 * Freehand drawing editor over a photo. onCreate sizes the 14:19 drawing area, attaches listeners
 * to the draw view, the intro hint and the toolbar, and configures the photo view with
 * PenDrawModeListener. Picked photos are decoded by Glide and passed to PenDrawLoadListener. The
 * pen edit bar is hidden by the discard and edit buttons, by the back key and by applyBitmap,
 * which also pastes a cut-out as a sticker. showIntroAnimation plays a one-time hint around the
 * edit bar, and onDestroy cancels its animator.
 */
package com.pellevo.sky.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.common.AppConstants;
import app.pictureedit.PenTouchListener;
import app.pictureedit.IntroAnimatorListener;
import app.pictureedit.IntroUpdateListener;
import app.pictureedit.PenDrawModeListener;
import app.pictureedit.PenDrawLoadListener;
import app.editor.PickPopup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.lib.util.Utils;
import com.pellevo.sky.R;
import com.pellevo.sky.activity.base.BaseCollageActivity;
import com.pellevo.sky.view.FreedomDrawView;
import com.pellevo.sky.view.MagicImageView;

import java.io.File;

public class PenDrawActivity extends BaseCollageActivity {

    /**
     * Views
     */
    public FreedomDrawView drawView;
    public PickPopup pickPopup;
    public MagicImageView photoView;

    /**
     * Progress
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Set to 1 when the filter button opens the pick popup; no other code in this class changes
     * it.
     */
    public int operateMode;
    public Bitmap operateBitmap;
    /**
     * Created only by showIntroAnimation. onDestroy cancels it so it does not keep running after
     * the screen is gone.
     */
    public ValueAnimator introAnimator;

    /**
     * Static accessors give helper objects that hold only this activity access to its layout step,
     * its handler and the intro animation.
     */
    public static void applyBitmapLayoutOf(PenDrawActivity activity, Bitmap bitmap) {
        activity.applyBitmapLayout(bitmap);
    }

    public static Handler handlerOf(PenDrawActivity activity) {
        return activity.handler;
    }

    public static void showIntroAnimationOf(PenDrawActivity activity) {
        activity.showIntroAnimation();
    }

    /**
     * Super
     */
    @Override
    public String getPrefKey() {
        // Uses the class name, so this key differs from the fixed keys of the magazine and
        // picture-in-picture screens.
        return PenDrawActivity.class.getName();
    }

    /**
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pen_draw);

        drawView = findViewById(R.id.draw_view);
        // The intro hint view gets a touch listener rather than a click listener.
        findViewById(R.id.ic_intro).setOnTouchListener(new PenTouchListener(this));
        findViewById(R.id.top_bar_discard).setOnClickListener(this);
        // Each start, fresh or restored from saved state, inflates a new draw view that needs its
        // listener.
        drawView.addListener(new EraseOverlayListener(this));
        interestView = findViewById(R.id.interest_view);
        interestView.c();

        // Border
        findViewById(R.id.bottom_bar_frame).setOnClickListener(this);
        // Horizontal padding
        findViewById(R.id.bottom_bar_margin).setOnClickListener(this);
        // Shuffle
        findViewById(R.id.top_bar_shuffle).setOnClickListener(this);
        // Filter
        findViewById(R.id.bottom_bar_filter).setOnClickListener(this);
        // Edit
        findViewById(R.id.top_bar_edit).setOnClickListener(this);

        photoView = findViewById(R.id.magic_image_view);
        // Unlike the other collage screens, the photo view here is configured with a mode listener
        // bound to this activity.
        photoView.configure(this, 0, new PenDrawModeListener(this));

        screenWidth = displayMetrics.widthPixels;
        // This is the same 14:19 box as the magazine screen: 1080 pixels wide gives 1465 high.
        // applyBitmapLayout compares bitmaps against these two fields.
        screenHeight = (int) (screenWidth * 19f / 14f);
        FrameLayout.LayoutParams puzzleLayoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        findViewById(R.id.grid_layout).setLayoutParams(puzzleLayoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The null check covers the case where the intro never ran.
            if (introAnimator != null) introAnimator.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        String srcImagePath = null;
        // Code 1 reads a content uri and code 2 reads a path extra. Any other code leaves the path
        // null, so the empty check returns.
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
            // Glide decodes the bitmap off the main thread at screen size and delivers it to
            // PenDrawLoadListener.
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            request.load(new File(srcImagePath));
            request.listener(new PenDrawLoadListener(this));
            request.submit(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back closes the edit bar first when it is showing. Only when the bar is not visible does
        // the base class handle back. Auto-repeat events are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && findViewById(R.id.pen_edit_bar).getVisibility() == View.VISIBLE) {
            findViewById(R.id.pen_edit_bar).setVisibility(View.INVISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Events
     */
    @Override
    public void onClick(final View view) {
        // The base class handles shared ids before this switch runs.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bottom_bar_frame:
                showPanel(R.id.panel_frame_alpha);
                break;
            case R.id.bottom_bar_margin:
                showPanel(R.id.panel_frame_horz_crop);
                break;
            case R.id.bottom_bar_filter:
                // Replays a click on the highlight-back view through this same method before the
                // popup opens. That id matches none of these cases, so only super.onClick acts on
                // it.
                onClick(findViewById(R.id.ic_highlight_back));
                operateMode = 1;
                // The popup is built once, anchored to the view from the first filter click, and
                // reused on later filter clicks.
                if (pickPopup == null) {
                    pickPopup = new PickPopup(this, context, view);
                }
                pickPopup.showAsDropDown(view);
                break;
            case R.id.top_bar_shuffle:
                stickerRoot.removeAllViews();
                photoView.setImageBitmap(null);
                initOutputPath();
                break;
            case R.id.top_bar_discard:
                // Discarding erases the drawing and then, because there is no break, also hides
                // the edit bar.
                drawView.clear();
                // falls through to hide the edit bar
            case R.id.pen_edit_bar:
            // The edit button hides the bar; it does not show it.
            case R.id.top_bar_edit:
                findViewById(R.id.pen_edit_bar).setVisibility(View.INVISIBLE);
                break;
        }
    }

    public final void showPanel(int id) {
        try {
            // Unknown ids are ignored. Unlike the magazine screen, only the frame and margin
            // panels are toggled here.
            if (findViewById(id) == null) return;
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

    /**
     * Pastes a region cut out on the edit bar as a sticker and closes the bar.
     */
    public final void applyBitmap(Bitmap bitmap) {
        addStickerBitmap(bitmap);
        findViewById(R.id.pen_edit_bar).setVisibility(View.INVISIBLE);
    }

    public final void applyBitmapLayout(final Bitmap bitmap) {
        // Null bitmaps are ignored. A bitmap at least as wide or as tall as the area keeps its
        // pixel size; a smaller one fills the parent.
        if (bitmap == null) return;
        try {
            FrameLayout.LayoutParams layoutParams = (bitmap.getWidth() >= screenWidth || bitmap.getHeight() >= screenHeight)
                    ? new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight())
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showIntroAnimation() {
        try {
            SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            String introPrefKey = getClass().getName() + ".";
            // The flag is stored in the package-named preferences under the class name plus a dot,
            // so each class shows its intro once. It is written before the animation starts, so an
            // interrupted run is not repeated.
            if (prefs.getInt(introPrefKey, 0) != 0) return;
            prefs.edit().putInt(introPrefKey, 1).apply();

            findViewById(R.id.ic_intro).setVisibility(View.VISIBLE);
            // The value runs from 0 to 2π, one full turn, over 1500 ms after a 500 ms delay.
            introAnimator = ObjectAnimator.ofFloat(0f, 2f * (float) Math.PI);
            introAnimator.setDuration(1500L);
            introAnimator.setStartDelay(500L);
            View choose = findViewById(R.id.pen_edit_bar);
            // The centre is half the edit bar's width and height, and the radius is half of cx: a
            // 1080×600 bar gives cx 540, cy 300 and radius 270. The bar must already be laid out,
            // or all three values are 0.
            int cx = choose.getWidth() >> 1, cy = choose.getHeight() >> 1, radius = cx >> 1;
            introAnimator.addListener(new IntroAnimatorListener(this, cx, radius, cy));
            // One layout params object is created here and handed to the update listener.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            introAnimator.addUpdateListener(new IntroUpdateListener(this, cx, radius, cy, layoutParams));
            introAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
