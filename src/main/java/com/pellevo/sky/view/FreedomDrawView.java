/*
 * Lets the user trace a free-hand outline over an image shown with center crop. Touch events fill
 * points. While the finger moves, red segments are drawn with a tail bitmap at the last point, and
 * the erase_edit view in each registered overlay's activity is hidden. Once the touch ends, the
 * outline is filled in translucent white and that view is shown. The clip getters give the
 * outline's bounding box, cropBitmap cuts an area of the image in view coordinates, and cutAsync
 * hands the view to PathBitmapTask on the shared executor.
 */
package com.pellevo.sky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.pellevo.sky.activity.EraseOverlayListener;
import app.common.AppConstants;
import app.common.util.AssetPaths;
import app.editor.DrawViewBitmapListener;
import app.editor.PathBitmapTask;
import com.pellevo.sky.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FreedomDrawView extends AppCompatImageView {
    public Paint linePaint = new Paint();
    public Paint fillPaint = new Paint();

    public Context context;

    /**
     * The wrapper locks each single call; a loop over it holds the lock only if the caller
     * synchronizes on the list.
     */
    public List<Point> points = Collections.synchronizedList(new ArrayList<Point>());
    /**
     * False while a stroke is in progress and true after ACTION_UP or ACTION_CANCEL, which
     * switches onDraw to the filled outline.
     */
    public boolean finished = false;
    public List<Overlay> listeners;
    public DisplayMetrics metrics;
    /**
     * Stays null until the Glide request from init delivers; until then onDraw skips the tail.
     */
    public Bitmap tailBitmap;

    public FreedomDrawView(Context context) {
        super(context, null, 0);
        init();
    }

    public FreedomDrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public FreedomDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void addListener(Overlay overlay) {
        if (overlay == null) {
            return;
        }
        // A null overlay is ignored; the list is created on first use and keeps duplicates.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(overlay);
    }

    /**
     * These static helpers let other classes read the private bounds and the crop.
     */
    public static int clipLeftOf(FreedomDrawView view) {
        return view.getClipLeft();
    }

    public static int clipTopOf(FreedomDrawView view) {
        return view.getClipTop();
    }

    public static int clipRightOf(FreedomDrawView view) {
        return view.getClipRight();
    }

    public static int clipBottomOf(FreedomDrawView view) {
        return view.getClipBottom();
    }

    public static Bitmap cropBitmapOf(FreedomDrawView view, int x, int y, int width, int height) {
        return view.cropBitmap(x, y, width, height);
    }

    private final int getClipBottom() {
        // Worked bounds for points (10,-5) and (300,40): left 10, top 0 after clamping -5, right
        // 300, bottom 40. Only negative results are raised to 0; nothing caps them at the view
        // size.
        int result = Integer.MIN_VALUE;
        for (Point point : points) {
            if (result < point.y) {
                result = point.y;
            }
        }

        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private final int getClipLeft() {
        // With no points, left and top stay at Integer.MAX_VALUE, while right and bottom fall to 0
        // through the clamp.
        int result = Integer.MAX_VALUE;
        for (Point point : points) {
            if (result > point.x) {
                result = point.x;
            }
        }

        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private final int getClipRight() {
        int result = Integer.MIN_VALUE;
        for (Point point : points) {
            if (result < point.x) {
                result = point.x;
            }
        }
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private final int getClipTop() {
        int result = Integer.MAX_VALUE;
        for (Point point : points) {
            if (result > point.y) {
                result = point.y;
            }
        }

        if (result < 0) {
            result = 0;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // With fewer than two points nothing is traced and the erase view is hidden.
            if (points.size() > 1) {
                if (finished) {
                    Path path = new Path();
                    path.moveTo(points.get(0).x, points.get(0).y);
                    for (int i = 1, p = points.size(); i < p; i++) {
                        path.lineTo(points.get(i).x, points.get(i).y);
                    }
                    // linePaint is FILL_AND_STROKE, so the finished path is filled as if closed
                    // from the last point back to the first, in white at alpha 0x33.
                    linePaint.setColor(Color.parseColor("#33ffffff"));
                    canvas.drawPath(path, linePaint);
                    // Overlay visibility is set on every draw, so it follows the stroke's state.
                    setOverlayVisible(true);
                } else {
                    linePaint.setColor(Color.RED);
                    for (int i = 1; i < points.size(); i++) {
                        canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y,
                                points.get(i).x, points.get(i).y, linePaint);
                    }
                    if (tailBitmap != null) {
                        Point point = points.get(points.size() - 1);
                        // The tail's bottom-left corner sits on the last touch point.
                        canvas.drawBitmap(tailBitmap, point.x, point.y - tailBitmap.getHeight(), linePaint);
                    }
                    setOverlayVisible(false);
                }
            } else {
                setOverlayVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Touches are taken only when this view and its parent, if it has one, are both visible;
        // the parent must be a FrameLayout or the cast throws.
        boolean hasOverlay = getVisibility() == View.VISIBLE;
        FrameLayout layout = (FrameLayout) getParent();
        if (layout != null) {
            if (hasOverlay && layout.getVisibility() == View.VISIBLE) {
                hasOverlay = true;
            } else {
                hasOverlay = false;
            }
        }

        if (!hasOverlay) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down starts a new outline and discards the previous one.
                points.clear();
                points.add(new Point(x, y));
                finished = false;
                break;
            case MotionEvent.ACTION_MOVE:
                points.add(new Point(x, y));
                break;
            case MotionEvent.ACTION_UP:
                points.add(new Point(x, y));
                finished = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the stroke without adding a point, so what was traced so far is
                // shown as finished.
                finished = true;
                break;
        }

        // Returning true keeps the gesture's later events coming to this view; other actions, such
        // as extra pointers, add no point but still redraw.
        postInvalidate();
        return true;
    }


    public final Bitmap cropBitmap(int x, int y, int width, int height) {
        try {
            BitmapDrawable imageDrawable = (BitmapDrawable) getDrawable();
            Bitmap imageBitmap = imageDrawable.getBitmap();
            int drawableWidth = imageBitmap.getWidth();
            int drawableHeight = imageBitmap.getHeight();
            int originalWidth = getWidth();
            int originalHeight = getHeight();
            float xOffset = 0;
            float yOffset = 0;
            float scale;

            // Repeats CENTER_CROP, set in init, to map view coordinates onto the image. For a
            // 1080x1080 view and a 2000x1000 bitmap, scale is 1.08 and xOffset is -540, so view
            // x=100 lands at x=640 in the scaled 2160x1080 bitmap.
            if (drawableWidth * originalHeight > originalWidth * drawableHeight) {
                scale = (float) originalHeight / (float) drawableHeight;
                xOffset = (originalWidth - drawableWidth * scale) * 0.5f;
            } else {
                scale = (float) originalWidth / (float) drawableWidth;
                yOffset = (originalHeight - drawableHeight * scale) * 0.5f;
            }

            Matrix matrix = getImageMatrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(Math.round(xOffset), Math.round(yOffset));

            // The whole bitmap is scaled to view size before the rectangle is cut. Any failure,
            // such as a drawable that isn't a BitmapDrawable or a rectangle past the bitmap's
            // edge, is printed and null is returned.
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
            return Bitmap.createBitmap(imageBitmap, (int) (x - xOffset), (int) (y - yOffset), width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Any outline from the previous image is dropped, and a null bitmap skips the resizing.
        points.clear();
        if (bitmap != null) {
            try {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                FrameLayout layout = (FrameLayout) getParent();
                float mWidth = layout.getWidth();
                float mHeight = layout.getHeight();
                FrameLayout.LayoutParams params;
                if (bitmapWidth > bitmapHeight) {
                    // Landscape images fill the parent's width, and others, including square
                    // ones, fill its height, keeping the aspect ratio. For a 1080x1600 parent, a
                    // 2000x1000 bitmap gets height 540. The parent must already be laid out, or
                    // the size comes out 0.
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (mWidth / bitmapWidth * bitmapHeight));
                } else {
                    params = new FrameLayout.LayoutParams((int) (mHeight / bitmapHeight * bitmapWidth),
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                params.gravity = Gravity.CENTER;
                setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setImageBitmap(bitmap);
    }

    public final void setOverlayVisible(boolean visible) {
        if (listeners != null) {
            // Each registered overlay must be an EraseOverlayListener; the cast reaches its
            // activity to toggle the erase_edit view.
            for (Overlay overlay : listeners) {
                ((EraseOverlayListener) overlay).activity.findViewById(R.id.erase_edit)
                        .setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void init() {
        try {
            context = getContext();
            metrics = getResources().getDisplayMetrics();
            linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The stroke is 2 dp wide, converted to pixels.
            linePaint.setStrokeWidth(AssetPaths.dp2px(context, 2.0f));
            linePaint.setColor(Color.RED);
            linePaint.setAntiAlias(true);
            // fillPaint is fully transparent white.
            fillPaint.setColor(Color.parseColor("#00ffffff"));
            fillPaint.setAntiAlias(true);

            setScaleType(ScaleType.CENTER_CROP);

            RequestBuilder<Bitmap> mImageLoader = Glide.with(context).asBitmap();
            mImageLoader.load(R.mipmap.tail);

            // The cache signature follows the app version, so a cached tail is reused only within
            // one app version.
            RequestBuilder<Bitmap> singleRequest = mImageLoader.apply(RequestOptions.signatureOf(ApplicationVersionSignature.obtain(context)));

            singleRequest.listener(new DrawViewBitmapListener(this));
            // The tail is decoded at 64 dp square and handed to DrawViewBitmapListener.
            singleRequest.submit((int) (64 * metrics.density), (int) (64 * metrics.density));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the traced outline and redraws.
     */
    public final void clear() {
        points.clear();
        finished = false;
        // invalidate must be called on the UI thread, unlike the postInvalidate used in
        // onTouchEvent.
        invalidate();
    }

    public final void cutAsync() {
        // Returns at once without keeping the Future; the task receives this view.
        AppConstants.EXECUTOR.submit(new PathBitmapTask(this));
    }

    /**
     * A marker with no methods; setOverlayVisible expects each one to be an EraseOverlayListener.
     */
    public interface Overlay {
    }

}
