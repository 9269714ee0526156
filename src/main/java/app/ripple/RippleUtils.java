/*
 * Builds a touch-feedback ripple Drawable whose ripple is clipped to an oval mask, shrunk on every
 * side by the given inset. The ripple colour is resolved from the theme's colorControlHighlight
 * attribute through ThemeUtils and falls back to transparent. The public entry point only
 * delegates to the private builder.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.velritec.word.excel.R;

import g3.ThemeUtils;

public abstract class RippleUtils {

    /**
     * 创建一个圆形水波纹 Drawable（使用系统 ?attr/colorControlHighlight）
     *
     * @param context 上下文
     * @param insetPx 四周内边距（像素）
     * @return RippleDrawable
     */
    public static Drawable createRipple(Context context, int insetPx) {
        return buildRipple(context, insetPx);
    }

    private static Drawable buildRipple(Context context, int insetPx) {
        // 背景蒙版：圆形
        GradientDrawable mask = new GradientDrawable();
        // RippleDrawable uses only the mask's alpha, so opaque white makes the whole oval count as
        // ripple area.
        mask.setColor(Color.WHITE);
        mask.setShape(GradientDrawable.OVAL);

        // Equal insets keep the oval centred, e.g. a 48×48 px view with insetPx 8 gives a 32×32 px
        // circle.
        InsetDrawable maskInset = new InsetDrawable(
                mask,
                insetPx,   // left
                insetPx,   // top
                insetPx,   // right
                insetPx    // bottom
        );

        // Ripple 颜色（使用系统提供的 colorControlHighlight，取不到时为透明）
        ColorStateList fallbackColor = ColorStateList.valueOf(Color.TRANSPARENT);
        ColorStateList rippleColor = null;
        TypedValue typedValue = ThemeUtils.resolveAttribute(context, R.attr.colorControlHighlight);
        if (typedValue != null) {
            // A non-zero resourceId means the attribute points at a colour resource, possibly a
            // state list, which must be loaded. Otherwise data already holds the colour value.
            if (typedValue.resourceId != 0) {
                rippleColor = ContextCompat.getColorStateList(context, typedValue.resourceId);
            } else {
                rippleColor = ColorStateList.valueOf(typedValue.data);
            }
        }
        // Covers both an unresolved attribute and a null from getColorStateList, so a colour is
        // always passed on.
        if (rippleColor == null) {
            rippleColor = fallbackColor;
        }

        // 构造 RippleDrawable
        RippleDrawable ripple = new RippleDrawable(rippleColor, null, maskInset);

        // With null content the drawable is invisible at rest; only the ripple, clipped by the
        // mask, appears on touch.
        return ripple;
    }
}
