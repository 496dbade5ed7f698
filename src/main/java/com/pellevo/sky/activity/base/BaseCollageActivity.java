/*
 * Base screen for building a collage of image and text stickers on a StickerRootView. onCreate
 * picks an output file name. The first onStart wires the buttons, fills a four-column sticker grid
 * from the phiz asset folder, hooks up the text color picker and may start a one-time hint
 * animation, and every onStart requests permissions. Stickers arrive through addStickerBitmap,
 * which loadImage also feeds through Glide, and through addTextSticker. Pressing next shows the
 * loading dialog, calls prepareForSave on the sticker root and runs CollageShareRunnable on the
 * shared executor, keeping its Future so onDestroy can cancel it.
 */
package com.pellevo.sky.activity.base;

import android.animation.ValueAnimator;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellevo.sky.adapter.StickerAdapter;
import app.dialog.ConfirmDialog;
import app.pictureedit.collage.CollageAnimatorListener;
import app.pictureedit.collage.CollageBitmapListener;
import app.pictureedit.collage.CollageHidePickerRunnable;
import app.pictureedit.collage.CollageItemClickListener;
import app.pictureedit.collage.CollageConfirmListener;
import app.pictureedit.collage.CollageScaleAnimatorListener;
import app.pictureedit.collage.CollageShareRunnable;
import app.pictureedit.collage.CollageTextColorListener;
import app.pictureedit.collage.CollageTouchListener;
import com.pellevo.sky.view.MagicTextView;
import com.pellevo.sky.view.StickerRootView;
import com.pellevo.sky.view.StickerView;
import app.common.AppConstants;
import app.common.util.AssetPaths;
import com.common.lib.util.Utils;
import com.github.caltavik.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.pellevo.sky.R;

import java.util.concurrent.Future;

public class BaseCollageActivity extends BaseActivity {

    /**
     * Built by the first text sticker and then given to every later one, so all text stickers
     * share one params object.
     */
    public FrameLayout.LayoutParams textParams;

    public EditText textInput;
    public CircleColorPicker colorPicker;
    public StickerRootView stickerRoot;
    public StickerAdapter adapter;

    public ValueAnimator hintAnimator;
    public String outputPath;
    public ConfirmDialog confirmDialog;

    /**
     * Holds the last save started from next; onDestroy cancels it with interruption.
     */
    public Future saveTask;
    /**
     * Guards the one-time view wiring in onStart, because onStart runs on every return to the
     * activity.
     */
    public boolean initialized;


    /**
     * Posted 100 ms after ok is handled, once the keyboard has been asked to hide.
     */
    public Runnable afterHideRunnable = new CollageHidePickerRunnable(this);


    public final void addStickerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        try {
            // Sizing example with ad_size = 150 px and a 1080-px-wide display: an 80x120 bitmap is
            // boxed at 150x150; a 200x1500 bitmap keeps its own size because its width is under
            // 1080; a 1200x1300 bitmap is clamped to a 1080x1080 square.
            int minSize = resources.getDimensionPixelSize(R.dimen.ad_size);
            StickerView sticker = new StickerView(context);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            FrameLayout.LayoutParams layoutParams;
            if (width < minSize && height < minSize) {
                layoutParams = new FrameLayout.LayoutParams(minSize, minSize);
            } else {
                // Both sides are compared with the display width, which serves as the canvas size
                // in each direction.
                if (width < displayMetrics.widthPixels || height < displayMetrics.widthPixels) {
                    layoutParams = new FrameLayout.LayoutParams(width, height);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels,
                            displayMetrics.widthPixels);
                }
            }


            layoutParams.gravity = Gravity.CENTER;
            sticker.setImageBitmap(bitmap);
            stickerRoot.addView(sticker, layoutParams);
            // Raises the new sticker above the existing ones; any exception is printed and the
            // sticker is skipped.
            sticker.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initOutputPath() {
        // Runs once per onCreate, so every activity instance writes to its own file name.
        outputPath = AssetPaths.createFileName() + ".png";
    }

    public void showConfirmDialog() {
        if (confirmDialog == null) {
            // The dialog and its listener are created once and reused.
            confirmDialog = new ConfirmDialog(context, new CollageConfirmListener(this));
        }

        confirmDialog.show();
    }

    @Override

    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back:
                showConfirmDialog();
                break;
            case R.id.ok:
                try {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View focusedView = getCurrentFocus();
                    // Hiding is tried only when some view has focus, because the window token
                    // comes from that view.
                    if (focusedView != null) {
                        im.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The rest of ok's work runs 100 ms later in afterHideRunnable, not inline.
                handler.postDelayed(afterHideRunnable, 100);
                break;
            case R.id.add_text:
                String input = textInput.getText().toString();
                // Empty input only shows a toast. Otherwise the text becomes a sticker, the field
                // is cleared and the ok path runs to close the keyboard and editor.
                if (TextUtils.isEmpty(input)) {
                    Utils.showToast(R.string.enter_Text);
                } else {
                    addTextSticker(input);
                    textInput.setText("");
                    onClick(findViewById(R.id.ok));
                }
                break;
            case R.id.image_hint:
                try {
                    cancelAnimator(hintAnimator);
                    v.setVisibility(View.GONE);
                    // Storing 1 under getPrefKey() makes showHintAnimation skip the hint on later
                    // starts.
                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(getPrefKey(), 1).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.next:
                // Lets BaseActivity.onRestart post its delayed runnable when the user returns to
                // this screen.
                restartPending = true;
                showDialog();
                // The sticker root is prepared on the UI thread before the background task starts.
                stickerRoot.prepareForSave();
                saveTask = AppConstants.EXECUTOR.submit(new CollageShareRunnable(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOutputPath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        cancelAnimator(hintAnimator);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, and repeats from a held key are ignored. A single press closes
        // the picker through the ok path when the picker is shown, and otherwise asks for
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (findViewById(R.id.picker_roll).getVisibility() == View.VISIBLE) {
                    onClick(findViewById(R.id.ok));
                } else {
                    showConfirmDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // The flag is set before the wiring, so an exception partway through is not retried on
            // the next onStart.
            if (!initialized) {
                initialized = true;
                findViewById(R.id.back).setOnClickListener(this);
                findViewById(R.id.ok).setOnClickListener(this);
                findViewById(R.id.add_text).setOnClickListener(this);
                findViewById(R.id.next).setOnClickListener(this);
                findViewById(R.id.picker_roll).setOnTouchListener(new CollageTouchListener(this));
                stickerRoot = findViewById(R.id.sticker_root_view);
                RecyclerView list = findViewById(R.id.collage_list);
                list.setAdapter(adapter = new StickerAdapter(context));
                adapter.onItemClickListener = new CollageItemClickListener(this);
                // Four stickers per row.
                list.setLayoutManager(new GridLayoutManager(context, 4));

                loadPhizStickers();

                colorPicker = findViewById(R.id.picker_color);

                textInput = findViewById(R.id.text);
                colorPicker.setOnColorChangedListener(new CollageTextColorListener(this));
                showHintAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every start, outside the try, so it still runs if view setup throws.
        requestPermissions();
    }

    public final void showHintAnimation() {
        try {
            // Any nonzero value under getPrefKey() means the hint was dismissed, so it is not
            // shown again.
            if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(getPrefKey(), 0) != 0) {
                return;
            }

            findViewById(R.id.image_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.image_hint).setOnClickListener(this);
            // Animates from 0 to 1 over 200 ms after a 500 ms delay; the update listener applies
            // each value and the other listener receives the lifecycle events.
            hintAnimator = ValueAnimator.ofFloat(0, 1);
            hintAnimator.addUpdateListener(new CollageScaleAnimatorListener(this));
            hintAnimator.addListener(new CollageAnimatorListener(this));
            hintAnimator.setDuration(200);
            hintAnimator.setInterpolator(new AccelerateInterpolator());
            hintAnimator.setRepeatMode(ValueAnimator.RESTART);
            hintAnimator.setStartDelay(500);
            hintAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPrefKey() {
        // Returns null here; the value is the SharedPreferences key that the hint reads and
        // writes.
        return null;
    }

    public final void loadPhizStickers() {
        try {
            AssetManager assets = getAssets();
            // Clearing first lets a repeated call rebuild the list without duplicates.
            adapter.items.clear();
            String basePath = "phiz";

            // Each file name in the phiz asset folder becomes one grid item built from its asset
            // path.
            String[] files = assets.list(basePath);
            for (String name : files) {
                adapter.addItem(AssetPaths.fromAssets(basePath + "/" + name));
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void loadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            // The bitmap is decoded at its original size, and the result or failure goes to
            // CollageBitmapListener; the returned target is not kept.
            RequestBuilder<Bitmap> mImageLoader = Glide.with(context).asBitmap();
            mImageLoader.load(uri);
            mImageLoader.listener(new CollageBitmapListener(this));
            mImageLoader.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTextSticker(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        TextView stickerText = new MagicTextView(context);
        stickerText.setText(text);

        // The text takes the color picker's color at the moment it is added.
        int color = colorPicker.getColor();
        stickerText.setTextColor(color);

        if (textParams == null) {
            // getDimensionPixelSize rounds while getDimensionPixelOffset truncates, so the width
            // and height are converted slightly differently.
            int width = resources.getDimensionPixelSize(R.dimen.ad_size_6);
            int height = resources.getDimensionPixelOffset(R.dimen.ad_size_2);
            textParams = new FrameLayout.LayoutParams(width, height);
            textParams.gravity = Gravity.CENTER;
        }

        stickerRoot.addView(stickerText, textParams);
        stickerText.bringToFront();
    }


}
