/*
 * Radio button that can tint its button with colours from the current theme. The constructor wraps
 * the context in a theme overlay, applies any tint given as an attribute, and reads whether theme
 * colours are wanted. onAttachedToWindow applies the theme colours only when no tint is set, and
 * setUseMaterialThemeColors turns them on or off. The theme tint list is built once and cached in
 * materialTintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.k0_2;
import androidx.core.widget.CompoundButtonCompat;

import app.coroutine.CoroutineResultUtils;
import app.styleable.RadioButtonStyleable;
import app.theme.ThemeOverlays;
import app.util.Builders;

import com.bumptech.glide.c_2;
import com.velritec.word.excel.R;

public final class MaterialRadioButton extends k0_2 {

    /**
     * Rows are matched in order, and each row pairs with the colour at the same index in
     * getMaterialThemeColorsTintList: enabled checked, enabled unchecked, disabled checked,
     * disabled unchecked.
     */
    public static final int[][] COLOR_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    public boolean useMaterialThemeColors;
    @Nullable public ColorStateList materialTintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlays.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);

        // Reads back the wrapped context, so the attributes below resolve against the overlay
        // theme and not the caller's.
        context = getContext();

        TypedArray a =
                CoroutineResultUtils.obtainStyledAttributes(
                        context,
                        attrs,
                        RadioButtonStyleable.ATTRS,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // A value at index 0 becomes the button tint; when that tint is non-null,
        // onAttachedToWindow leaves it in place.
        if (a.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, c_2.l(context, a, 0));
        }

        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    /**
     * Returns the cached list if there is one, so theme colours are resolved once per button. The
     * first call pairs colorSurface with colorControlActivated at 1.0 for the enabled checked
     * state, and with colorOnSurface at 0.54 or 0.38 for the other states.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList != null) {
            return materialTintList;
        }

        int colorControlActivated = Builders.resolveColor(R.attr.colorControlActivated, this);
        int colorOnSurface = Builders.resolveColor(R.attr.colorOnSurface, this);
        int colorSurface = Builders.resolveColor(R.attr.colorSurface, this);
        int[] colors =
                new int[COLOR_STATES.length];
        colors[0] = Builders.blendColor(colorSurface, 1.0F, colorControlActivated);
        colors[1] = Builders.blendColor(colorSurface, 0.54F, colorOnSurface);
        colors[2] = Builders.blendColor(colorSurface, 0.38F, colorOnSurface);
        colors[3] = Builders.blendColor(colorSurface, 0.38F, colorOnSurface);

        materialTintList = new ColorStateList(COLOR_STATES, colors);
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears any button tint, including one set from attributes.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

}
