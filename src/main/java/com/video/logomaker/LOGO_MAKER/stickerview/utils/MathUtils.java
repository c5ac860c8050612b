package com.video.logomaker.LOGO_MAKER.stickerview.utils;

import android.graphics.PointF;

public class MathUtils {
    // The point is inside when it lies on the same side of all three edges
    public static boolean pointInTriangle(PointF pt, PointF v1, PointF v2, PointF v3) {
        boolean b1, b2, b3;
        b1 = crossProduct(pt, v1, v2) < 0f;
        b2 = crossProduct(pt, v2, v3) < 0f;
        b3 = crossProduct(pt, v3, v1) < 0f;
        return ((b1 == b2) && (b2 == b3));
    }

    private static float crossProduct(PointF p1, PointF p2, PointF p3) {
        return crossProduct(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
    }

    private static float crossProduct(float x1, float y1, float x2, float y2, float x3, float y3) {
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }
}
