/*
 * Reads a text appearance style's attributes once at construction and applies them to a TextPaint:
 * typeface, simulated bold and skew, size, letter spacing, color and shadow. A typeface comes from
 * a font resource, either cached or loaded synchronously, and otherwise from the family name, then
 * the generic family index. typeface and fontLoaded cache the result. Asynchronous loading goes
 * through ResourcesCompat and reports back via FontRetrievalCallback; applyFont wraps the caller's
 * callback in PaintFontCallback so the paint is updated again when the font arrives.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.c_2;

import attrs.StyleableAttrs;
import fontsupport.Builders;

public final class TextAppearance {
    /**
     * resolveTypeface maps 1 to sans-serif, 2 to serif, 3 to monospace and anything else to the
     * default typeface; it is 1 when the style omits it.
     */
    public final int fontFamilyIndex;
    public final String fontFamilyName;
    public final int fontResId;
    public final float letterSpacing;
    /**
     * Records whether spacing was specified, so an absent attribute never overwrites the paint's
     * own letter spacing with 0.
     */
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    public ColorStateList textColor;
    public float textSize;
    public Typeface typeface;
    /**
     * Set once a load attempt finishes, whether it succeeds or not; after that loadFont and
     * fetchFontAsync reuse typeface without loading again.
     */
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int styleResId) {
        // The indices below are positions within StyleableAttrs.TEXT_APPEARANCE.
        TypedArray attributes = context.obtainStyledAttributes(styleResId, StyleableAttrs.TEXT_APPEARANCE);
        this.textSize = attributes.getDimension(0, 0.0f);
        this.textColor = c_2.l(context, attributes, 3);
        c_2.l(context, attributes, 4);
        c_2.l(context, attributes, 5);
        this.textStyle = attributes.getInt(2, 0);
        this.fontFamilyIndex = attributes.getInt(1, 1);
        // Index 12 is used when the style sets it; otherwise index 10 supplies both the font
        // resource id and the family name.
        int fontIndex = 12;
        if (!attributes.hasValue(12)) {
            fontIndex = 10;
        }
        // getResourceId returns the default 0 when the attribute holds no resource, which the
        // loading methods treat as having no font resource.
        this.fontResId = attributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = attributes.getString(fontIndex);
        attributes.getBoolean(14, false);
        this.shadowColor = c_2.l(context, attributes, 6);
        this.shadowDx = attributes.getFloat(7, 0.0f);
        this.shadowDy = attributes.getFloat(8, 0.0f);
        this.shadowRadius = attributes.getFloat(9, 0.0f);
        attributes.recycle();
        TypedArray spacingAttributes = context.obtainStyledAttributes(styleResId, StyleableAttrs.LETTER_SPACING);
        this.hasLetterSpacing = spacingAttributes.hasValue(0);
        this.letterSpacing = spacingAttributes.getFloat(0, 0.0f);
        spacingAttributes.recycle();
    }

    /**
     * With a cached font resource, loadFont returns at once and the paint is finished
     * synchronously. Otherwise the paint first gets the fallback typeface, and fetchFontAsync
     * updates it again through PaintFontCallback when a font is reported.
     */
    public final void applyFont(Context context, TextPaint textPaint, Builders callback) {
        int resId = this.fontResId;
        boolean cachedFont = resId != 0 && ResourcesCompat.getCachedFont(context, resId) != null;
        if (cachedFont) {
            applyToPaint(context, textPaint, loadFont(context));
        } else {
            resolveTypeface();
            applyToPaint(context, textPaint, this.typeface);
            fetchFontAsync(context, new PaintFontCallback(this, context, textPaint, callback));
        }
    }

    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface createdFromResources = Builders.adjustForConfiguration(context.getResources().getConfiguration(), typeface);
        if (createdFromResources != null) {
            typeface = createdFromResources;
        }
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are simulated. For example, textStyle 3 (bold and
        // italic) on a bold typeface (style 1) gives 3 & ~1 = 2, so only the -0.25 skew is
        // applied.
        int style = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    /**
     * A typeface is first resolved synchronously, from the cache or the fallback chain. With no
     * font resource, or a load already finished, that typeface is reported at once with true;
     * otherwise ResourcesCompat.getFont starts and reports through FontRetrievalCallback.
     */
    public final void fetchFontAsync(Context context, Builders callback) {
        int resId = this.fontResId;
        boolean cachedFont = resId != 0 && ResourcesCompat.getCachedFont(context, resId) != null;
        if (cachedFont) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.getFont(context, this.fontResId, new FontRetrievalCallback(this, callback), null);
        } catch (Resources.NotFoundException notFound) {
            // A missing resource reports reason 1, and any other error is logged and reports -3;
            // both paths mark the font loaded so it is not fetched again.
            this.fontLoaded = true;
            callback.onFailed(1);
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("Error loading font ");
            String familyName = this.fontFamilyName;
            message.append(familyName);
            Log.d("TextAppearance", message.toString(), e);
            this.fontLoaded = true;
            callback.onFailed(-3);
        }
    }

    /**
     * Synchronous load, skipped for restricted contexts. Missing or unsupported resources fall
     * through silently to resolveTypeface, which supplies a fallback only if nothing was loaded.
     * The result is cached by marking fontLoaded.
     */
    public final Typeface loadFont(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                this.typeface = ResourcesCompat.getFont(context, this.fontResId);
                Typeface typeface = this.typeface;
                if (typeface != null) {
                    // Applies textStyle on top of the loaded font so bold or italic from the style
                    // is kept.
                    this.typeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
            } catch (Exception e) {
                StringBuilder message = new StringBuilder("Error loading font ");
                String familyName = this.fontFamilyName;
                message.append(familyName);
                Log.d("TextAppearance", message.toString(), e);
            }
        }
        resolveTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    /**
     * Fills typeface only while it is still null, first from the family name and then from the
     * generic index, so a loaded font is never replaced. Example: with no name and index 3, the
     * result is MONOSPACE with textStyle applied.
     */
    public final void resolveTypeface() {
        if (this.typeface == null) {
            String familyName = this.fontFamilyName;
            if (familyName != null) {
                this.typeface = Typeface.create(familyName, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int familyIndex = this.fontFamilyIndex;
            if (familyIndex != 1) {
                if (familyIndex != 2) {
                    if (familyIndex != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    /**
     * applyFont sets the typeface, size and spacing; color and shadow follow here and are not
     * touched if the font is replaced later.
     */
    public final void updateDrawState(Context context, TextPaint textPaint, Builders callback) {
        applyFont(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // The color is chosen for the paint's drawableState, falling back to the list's default
        // color when no state matches.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList shadowColor = this.shadowColor;
        // Without a shadow color list the shadow color is 0, and the radius and offsets are still
        // passed.
        int shadowColor2 = shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor2);
    }
}
