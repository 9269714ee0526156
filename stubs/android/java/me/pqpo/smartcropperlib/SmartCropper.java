/* Stand-in for SmartCropper (me.pqpo:smartcropper, on no registry): only the members the project calls; no edge detection, the crop points start at the picture corners and crop() cuts their bounding box. */
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public final class SmartCropper {
    private static boolean detectorBuilt;

    private SmartCropper() {
    }

    public static void buildImageDetector(Context context) {
        detectorBuilt = context != null;
    }

    /** Without a detector the whole picture is the document: its four corners, clockwise from top left. */
    public static Point[] scan(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        if (bitmap == null || points == null || points.length != 4) {
            return null;
        }
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (Point p : points) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(bitmap.getWidth(), right);
        bottom = Math.min(bitmap.getHeight(), bottom);
        if (right - left <= 0 || bottom - top <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
