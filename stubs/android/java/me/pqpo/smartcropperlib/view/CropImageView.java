/* Stand-in for SmartCropper (me.pqpo:smartcropper, on no registry): only the members the project calls; no edge detection, the crop points start at the picture corners and crop() cuts their bounding box. */
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        cropPoints = bmp == null ? null : SmartCropper.scan(bmp);
        setImageBitmap(bmp);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    public void setFullImgCrop() {
        if (bitmap != null) {
            setCropPoints(SmartCropper.scan(bitmap));
        }
    }

    public boolean canRightCrop() {
        return cropPoints != null && cropPoints.length == 4;
    }

    public Bitmap crop() {
        return SmartCropper.crop(bitmap, cropPoints);
    }
}
