/*
 * Cuts the region enclosed by the points drawn on a FreedomDrawView out of the view's image. It
 * reads the clip bounds and the cropped bitmap through FreedomDrawView's static helpers, draws the
 * point path as a filled white shape on a transparent bitmap of the same size, then draws the crop
 * over it with SRC_IN so only pixels inside the shape remain. Finally it clears the points and
 * posts a PenDrawNotifier to deliver the result.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.pellevo.sky.view.FreedomDrawView;

public class PathBitmapTask implements Runnable
{
    public final FreedomDrawView drawView;

    public PathBitmapTask(FreedomDrawView freedomdrawview)
    {
        drawView = freedomdrawview;
    }

    public void run()
    {
        try
        {
            // Nothing happens when there are no points or when the bounds have zero width or
            // height.
            if (!(drawView.points.size() < 1))
            {
                int left = FreedomDrawView.clipLeftOf(drawView);
                int top = FreedomDrawView.clipTopOf(drawView);
                int right = FreedomDrawView.clipRightOf(drawView);
                int bottom = FreedomDrawView.clipBottomOf(drawView);
                Rect rect = new Rect(left, top, right, bottom);
                // Using abs keeps the size positive whichever way round the bounds come; e.g. left
                // 40 and right 140 give a width of 100.
                int width = Math.abs(rect.left - rect.right);
                int height = Math.abs(rect.top - rect.bottom);
                if (width > 0 && height > 0)
                {
                    // Cut the area enclosed by the drawn path out of the view's bitmap
                    Bitmap bitmap = FreedomDrawView.cropBitmapOf(drawView, left, top, width, height);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // Only the mask's alpha matters for SRC_IN.
                    paint.setColor(Color.WHITE);
                    Bitmap masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(masked);
                    Path path = new Path();
                    // Points are shifted by the bounds' top-left corner into bitmap coordinates; a
                    // point at (50, 70) with bounds starting at (40, 60) lands at (10, 10).
                    path.moveTo(drawView.points.get(0).x - rect.left, drawView.points.get(0).y - rect.top);
                    int count = drawView.points.size();
                    for (int i = 1; i < count; i++)
                    {
                        path.lineTo(drawView.points.get(i).x - rect.left, drawView.points.get(i).y - rect.top);
                    }

                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                    // The points are cleared before the result is posted, so the next stroke
                    // starts empty; posting moves delivery onto the view's UI thread.
                    drawView.points.clear();
                    drawView.post(new PenDrawNotifier(this, masked));
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
