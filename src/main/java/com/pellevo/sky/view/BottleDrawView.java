/*
 * Draws a square composite of three bitmaps by filling the whole view with one paint whose shader
 * stacks them: the photo and the mask are combined with XOR, and the overlay is drawn over the
 * result. setBitmaps and setMaskBitmap store their inputs and rebuild the shader once all three
 * are present. onMeasure fixes the square's side to the display width and rebuilds again. onDraw
 * draws nothing before the first measure, and until a shader exists the paint is plain white.
 */
package com.pellevo.sky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class BottleDrawView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DisplayMetrics metrics;

    public Bitmap photoBitmap;
    public Bitmap maskBitmap;
    public Bitmap overlayBitmap;
    public int constructCount = 0;
    public int screenWidth;
    public int screenHeight;
    public boolean measured;

    public BottleDrawView(Context context) {
        super(context);
        constructCount++;

        metrics = getResources().getDisplayMetrics();
        // Drawn in software because hardware rendering on older Android versions can't draw a
        // ComposeShader whose two inner shaders are of the same type.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);

    }


    public BottleDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        constructCount++;

        metrics = getResources().getDisplayMetrics();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);

    }

    public BottleDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        constructCount++;

        metrics = getResources().getDisplayMetrics();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);

    }

    public final Matrix createScaleMatrix(int width, int height) {
        Matrix matrix = new Matrix();
        // Stretches the bitmap to the screenWidth by screenHeight square without keeping its
        // aspect; with a 1080-px square, a 540x720 bitmap gets scales 2.0 and 1.5.
        matrix.setScale(1.0f * screenWidth / width, 1.0f * screenHeight / height);
        return matrix;
    }

    public final void setBitmaps(Bitmap photoBitmap, Bitmap overlayBitmap) {
        this.photoBitmap = photoBitmap;
        this.overlayBitmap = overlayBitmap;
        rebuildShader();
    }

    public final void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
        rebuildShader();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            int width = getWidth();
            int height = getHeight();
            // The rectangle covers the whole view; past the shader's square, the clamped shaders
            // repeat the bitmaps' edge pixels.
            canvas.drawRect(0, 0, width, height, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
        // The side is the display width, not the measured view size, so the square is the same in
        // any layout.
        screenWidth = metrics.widthPixels;
        screenHeight = screenWidth;
        // Bitmaps that arrived before the first measure get their matrices now.
        rebuildShader();
    }

    /**
     * Matrices use screenWidth and screenHeight at call time, so a call before the first onMeasure
     * scales by 0 until onMeasure rebuilds the shader.
     */
    public final void rebuildShader() {
        if (overlayBitmap == null || photoBitmap == null || maskBitmap == null) {
            return;
        }

        BitmapShader photoShader = new BitmapShader(photoBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        photoShader.setLocalMatrix(createScaleMatrix(photoBitmap.getWidth(), photoBitmap.getHeight()));

        BitmapShader maskShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        int maskBitmapWidth = maskBitmap.getWidth();
        int maskBitmapHeight = maskBitmap.getHeight();
        float scale;
        float dx = 0f;
        float dy = 0f;

        // center-crop the mask into the square view
        Matrix matrix = new Matrix();
        // Example for a 1080 square and a 2000x1000 mask: 2000*1080 > 1080*1000, so scale = 1.08
        // and dx = (1080 - 2160) / 2 = -540, which centers the 2160-px-wide mask and crops 540 px
        // from each side.
        if (maskBitmapWidth * screenHeight > screenWidth * maskBitmapHeight) {
            scale = (float) screenHeight / (float) maskBitmapHeight;
            dx = (screenWidth - maskBitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) screenWidth / (float) maskBitmapWidth;
            dy = (screenHeight - maskBitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));

        maskShader.setLocalMatrix(matrix);

        BitmapShader overlayShader = new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        overlayShader.setLocalMatrix(createScaleMatrix(overlayBitmap.getWidth(), overlayBitmap.getHeight()));
        // ComposeShader takes the destination first and the source second. XOR keeps the photo
        // where the mask is transparent and the mask where the photo is transparent, and clears
        // where both are opaque; SRC_OVER then draws the overlay on top.
        ComposeShader tempPaintShader = new ComposeShader(maskShader, photoShader, PorterDuff.Mode.XOR);
        ComposeShader shader = new ComposeShader(tempPaintShader, overlayShader, PorterDuff.Mode.SRC_OVER);
        paint.setShader(shader);
        // postInvalidate lets this method run from any thread.
        postInvalidate();
    }
}
