/*
 * PointF that can normalize itself in place and gives the signed angle in degrees from one vector
 * to another, taken as the difference of their atan2 directions.
 */
package com.pellevo.sky.collage;

import android.graphics.PointF;

public class Vector2D extends PointF {
    /**
     * 求出两个向量夹角的度数
     */
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        v1.normalize();
        v2.normalize();
        double angle1 = Math.atan2(v1.y, v1.x);
        double angle2 = Math.atan2(v2.y, v2.x);
        // Both arguments are normalized in place. From (1,0) to (0,1) the result is 90, and the
        // reverse gives -90; results lie between -360 and 360.
        float angle = (float) ((angle2 - angle1) * (180 / Math.PI));
        return angle;
    }

    public void normalize() {
        float length = (float) Math.sqrt(y * y + x * x);
        this.x /= length;
        this.y /= length;
    }
}
