/*
 * Rounds a bitmap's corners with a fixed 8-pixel radius as a pooled bitmap transformation.
 * transform draws the source through a clamped shader as a rounded rectangle onto a bitmap taken
 * from the pool. It does this under a shared canvas lock, then returns any intermediate copy to
 * the pool. updateDiskCacheKey, equals and hashCode depend only on the radius, so instances with
 * equal radii are interchangeable for caching.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

import d4.Charsets;
import g4.BitmapPool;
import w4.Keys;
import x.Preconditions2;

/**
 * A bitmap transformation that rounds the corners of the image by a fixed radius.
 */
public final class RoundedCornersTransformation extends BitmapTransformation
{
    public static final byte[] ID_BYTES =
            ("com.bumptech.glide.load.resource.bitmap.RoundedCorners").getBytes(Charsets.CHARSET);

    public final int radius;

    /**
     * Uses a fixed corner radius of 8 pixels.
     */
    public RoundedCornersTransformation()
    {
        radius = 8;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest)
    {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so different radii give different cache
        // keys.
        ByteBuffer radiusData = ByteBuffer.allocate(4).putInt(radius);
        messageDigest.update(radiusData.array());
    }

    @Override
    public final Bitmap transform(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        Paint defaultPaint = BitmapUtils2.DEFAULT_PAINT;
        int roundingRadius = this.radius;
        // The radius is always 8 here, so this check passes.
        Preconditions2.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        Bitmap.Config safeConfig = BitmapUtils2.getSafeConfig(toTransform);
        Bitmap source = BitmapUtils2.getSafeBitmap(toTransform, pool);
        // The output takes the source's size and safe config, not outWidth or outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), safeConfig);
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        Lock lock = BitmapUtils2.CANVAS_LOCK;
        lock.lock();
        try
        {
            Canvas canvas = new Canvas(result);
            // Clearing to transparent first matters because a pooled bitmap may hold earlier
            // pixels, which would otherwise show outside the rounded corners.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerRadius = roundingRadius;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            canvas.setBitmap(null);
        }
        finally
        {
            lock.unlock();
        }
        // Return the intermediate copy to the pool if one was made
        if (!source.equals(toTransform))
        {
            pool.put(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object o)
    {
        boolean retVal = o instanceof RoundedCornersTransformation;
        if (retVal)
        {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            retVal = radius == other.radius;
        }
        return retVal;
    }

    @Override
    public final int hashCode()
    {
        char[] chars = Keys.CHAR_TABLE;
        // Fixed hash combined with the corner radius
        return (radius + 527) * 31 - 569625254;
    }
}
