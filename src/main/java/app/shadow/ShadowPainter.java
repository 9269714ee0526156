/*
 * Prepares the paints and gradient stops for drawing a shadow: one shadow colour is turned into
 * three alpha variants, and the key paint takes the strongest of them.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

public final class ShadowPainter {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS;
    public static final int[] AMBIENT_COLORS = new int[4];
    public static final float[] AMBIENT_POSITIONS;
    public final Paint blurPaint;
    public int ambientAlpha;
    public final Paint clearPaint;
    public final Paint cornerPaint;
    public final Paint keyPaint;
    public int keyAlpha;
    public int spotAlpha;
    public final Path shadowPath = new Path();

    static {
        float[] shadowPositions = {0.0f, 0.5f, 1.0f};
        SHADOW_POSITIONS = shadowPositions;
        // Both stop arrays match their colour arrays in length, three and four; the ambient set
        // repeats 0.0 so its first two colours start at the same point.
        float[] ambientPositions = {0.0f, 0.0f, 0.5f, 1.0f};
        AMBIENT_POSITIONS = ambientPositions;
    }

    public ShadowPainter() {
        Paint clear = new Paint();
        this.clearPaint = clear;
        Paint key = new Paint();
        this.keyPaint = key;
        // Runs before blurPaint and cornerPaint exist, so setShadowColor may touch only keyPaint;
        // MEASURED_STATE_MASK is opaque black, giving the default colour.
        setShadowColor(ViewCompat.MEASURED_STATE_MASK);
        clear.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; cornerPaint copies blurPaint, so it shares that flag and
        // the fill style.
        Paint blur = new Paint(4);
        this.blurPaint = blur;
        blur.setStyle(Paint.Style.FILL);
        Paint corner = new Paint(blur);
        this.cornerPaint = corner;
    }

    public final void setShadowColor(int shadowColor) {
        // Alphas out of 255: 68 for key, 20 for ambient, 0 for spot; e.g. black becomes 0x44000000
        // as the key colour and 0x14000000 as the ambient one.
        this.keyAlpha = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.ambientAlpha = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.spotAlpha = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.keyPaint.setColor(this.keyAlpha);
    }
}
