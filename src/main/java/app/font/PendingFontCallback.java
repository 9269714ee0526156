/*
 * Builders callback that applies a font result to the TypefaceTextHelper held in a
 * FilePickerHost's target, unless cancelled is set. On retrieval it applies the delivered
 * typeface; on failure it applies the typeface captured at construction. Either way,
 * refresh(false) runs only when applyTypeface returns true.
 */
package app.font;

import android.graphics.Typeface;

import fontsupport.Builders;
import picker.FilePickerHost;
import textlayout.TypefaceTextHelper;

public final class PendingFontCallback extends Builders {
    /**
     * Both callbacks check this first and do nothing while it is true.
     */
    public boolean cancelled;
    public final FilePickerHost holder;
    public final Typeface typeface;

    public PendingFontCallback(FilePickerHost filePickerHost, Typeface typeface) {
        this.typeface = typeface;
        this.holder = filePickerHost;
    }

    @Override // fontsupport.Builders
    public final void onFailed(int reason) {
        if (this.cancelled) {
            return;
        }
        TypefaceTextHelper textHelper = (TypefaceTextHelper) this.holder.target;
        if (textHelper.applyTypeface(this.typeface)) {
            textHelper.refresh(false);
        }
    }

    @Override // fontsupport.Builders
    public final void onRetrieved(Typeface typeface, boolean synthetic) {
        if (this.cancelled) {
            return;
        }
        TypefaceTextHelper textHelper = (TypefaceTextHelper) this.holder.target;
        if (textHelper.applyTypeface(typeface)) {
            textHelper.refresh(false);
        }
    }
}
