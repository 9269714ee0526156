/*
 * Bridges ResourcesCompat's asynchronous font loading back into a TextAppearance and a Builders
 * callback. On success it applies the appearance's textStyle to the retrieved typeface, stores it,
 * marks the font loaded and forwards it with false. On failure it marks the font loaded, keeps the
 * existing typeface and forwards the reason.
 */
package app.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import fontsupport.Builders;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final Builders callback;
    public final TextAppearance textAppearance;

    public FontRetrievalCallback(TextAppearance textAppearance, Builders callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int reason) {
        // Marking the font loaded even on failure makes later loadFont and fetchFontAsync calls
        // reuse the fallback typeface instead of retrying.
        this.textAppearance.fontLoaded = true;
        this.callback.onFailed(reason);
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontLoaded = true;
        this.callback.onRetrieved(textAppearance.typeface, false);
    }
}
