/*
 * Text watcher for the PDF cover's three text fields. After each edit it turns newlines into
 * spaces, compares the result with the text already stored in the view model and, only if they
 * differ, stores it and sets the status state to 0. The type given at construction picks the
 * field: 0 is the title, 1 the subtitle and any other value the footer. The before and on-change
 * callbacks do nothing. A null view model makes the callback throw Kotlin's uninitialized-property
 * exception.
 */
package app.excel.flow;

import android.text.Editable;
import android.text.TextWatcher;

import app.flow.PdfViewModel;
import com.velritec.excel2.ui.fragment.PdfCoverFragment;

public final class PdfCoverTextWatcher implements TextWatcher {
    /**
     * 0 maps to the title, 1 to the subtitle, and every other value to the footer.
     */
    public final int type;
    public final PdfCoverFragment fragment;

    public PdfCoverTextWatcher(PdfCoverFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Status value posted after any stored change; all three branches share it.
        Integer value = 0;
        switch (this.type) {
            case 0:
                // Keeps the stored text on one line; for example, "Q1\nReport" becomes "Q1
                // Report". String.valueOf gives the text "null" for a null Editable instead of
                // throwing.
                String replace = String.valueOf(editable).replace('\n', ' ');
                // String.replace never returns null, so this check always passes.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replace, "this as java.lang.String…replace(oldChar, newChar)");
                PdfViewModel pdfViewModel = this.fragment.viewModel;
                if (pdfViewModel != null) {
                    // Skips the write when nothing changed; for example, with "Q1 Report" stored,
                    // a field holding "Q1\nReport" maps to the same string, so the method returns
                    // without touching the status.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(replace, pdfViewModel.getTitleText())) {
                        PdfViewModel pdfViewModel2 = this.fragment.viewModel;
                        if (pdfViewModel2 != null) {
                            pdfViewModel2.setTitleText(replace);
                            // setValue needs the main thread, which is where TextWatcher callbacks
                            // run.
                            pdfViewModel2.getStatusState().setValue(value);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                            throw null;
                        }
                    }
                    // Unchanged text: nothing is stored and the status is left as it was.
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                throw null;
            case 1:
                String replace2 = String.valueOf(editable).replace('\n', ' ');
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replace2, "this as java.lang.String…replace(oldChar, newChar)");
                PdfViewModel pdfViewModel3 = this.fragment.viewModel;
                if (pdfViewModel3 != null) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(replace2, pdfViewModel3.getSubtitleText())) {
                        PdfViewModel pdfViewModel4 = this.fragment.viewModel;
                        if (pdfViewModel4 != null) {
                            pdfViewModel4.setSubtitleText(replace2);
                            pdfViewModel4.getStatusState().setValue(value);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                            throw null;
                        }
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                throw null;
            // Covers type 2 and any other value not handled above.
            default:
                String replace3 = String.valueOf(editable).replace('\n', ' ');
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replace3, "this as java.lang.String…replace(oldChar, newChar)");
                PdfViewModel pdfViewModel5 = this.fragment.viewModel;
                if (pdfViewModel5 != null) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(replace3, pdfViewModel5.getFooterText())) {
                        PdfViewModel pdfViewModel6 = this.fragment.viewModel;
                        if (pdfViewModel6 != null) {
                            pdfViewModel6.setFooterText(replace3);
                            pdfViewModel6.getStatusState().setValue(value);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                            throw null;
                        }
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
