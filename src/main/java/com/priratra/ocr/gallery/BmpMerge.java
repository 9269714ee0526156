/*
 * Merges pictures in two passes over the list: the first pass sizes the sheet and the second draws
 * each picture at a running top offset. Null entries are skipped in both passes.
 */
package com.priratra.ocr.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

public final class BmpMerge {
    private BmpMerge() {
    }

    /** Stacks the bitmaps top to bottom on a white sheet as wide as the widest one. */
    public static Bitmap mergeBitmaps(ArrayList<Bitmap> list) {
        int width = 0;
        int height = 0;
        for (Bitmap bmp : list) {
            if (bmp != null) {
                width = Math.max(width, bmp.getWidth());
                height += bmp.getHeight();
            }
        }
        // An empty list, or one holding only nulls, gives null, so callers must check the result.
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        // Narrower pictures leave white to their right; for example, 100x50 and 80x30 give a
        // 100x80 sheet.
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bmp : list) {
            if (bmp != null) {
                canvas.drawBitmap(bmp, 0, top, null);
                // Moving top down by each height places the next picture directly below the
                // previous one.
                top += bmp.getHeight();
            }
        }
        return merged;
    }
}
