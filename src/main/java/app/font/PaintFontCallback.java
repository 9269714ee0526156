/*
 * Builders adapter created by TextAppearance.applyFont. When a font arrives, it re-applies the
 * appearance to the stored TextPaint with that typeface and then notifies the delegate with the
 * same arguments. Failures go straight to the delegate and leave the paint as it was.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import fontsupport.Builders;

public final class PaintFontCallback extends Builders {
    public final Builders delegate;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, Builders delegate) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override // fontsupport.Builders
    public final void onFailed(int reason) {
        this.delegate.onFailed(reason);
    }

    @Override // fontsupport.Builders
    public final void onRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        TextAppearance textAppearance = this.textAppearance;
        Context context = this.context;
        TextPaint textPaint = this.paint;
        // Updating the paint before notifying means the delegate sees a paint that already has the
        // new typeface, size and spacing.
        textAppearance.applyToPaint(context, textPaint, typeface);
        this.delegate.onRetrieved(typeface, fontResolvedSynchronously);
    }
}
