package app.excel.flow;

import android.text.Editable;
import android.text.TextWatcher;

import app.flow.PdfViewModel;
import com.velritec.excel2.ui.fragment.PdfCoverFragment;

/**
 * One watcher per cover field. Type 0 edits titleText, type 1 edits subtitleText, and any other
 * type edits footerText.
 */
public final class PdfCoverTextWatcher implements TextWatcher {
    public final int type;
    public final PdfCoverFragment fragment;

    public PdfCoverTextWatcher(PdfCoverFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // After a stored field changes, 0 is posted to statusState.
        Integer value = 0;
        switch (this.type) {
            case 0:
                // Newlines become spaces so the field stays on one line. For example, "A\nB" is
                // stored as "A B".
                String replace = String.valueOf(editable).replace('\n', ' ');
                g3.b_2.q(replace, "this as java.lang.String…replace(oldChar, newChar)");
                PdfViewModel pdfViewModel = this.fragment.viewModel;
                if (pdfViewModel != null) {
                    // The field is replaced and the status posted only when this comparison with
                    // the stored title fails. Repeated callbacks with the same text therefore post
                    // nothing. The same holds for the subtitle and footer.
                    if (!g3.b_2.h(replace, pdfViewModel.titleText)) {
                        PdfViewModel pdfViewModel2 = this.fragment.viewModel;
                        if (pdfViewModel2 != null) {
                            pdfViewModel2.titleText = replace;
                            pdfViewModel2.statusState.n(value);
                            return;
                        } else {
                            g3.b_2.N("pdfCreationViewModel");
                            throw null;
                        }
                    }
                    return;
                }
                g3.b_2.N("pdfCreationViewModel");
                throw null;
            case 1:
                String replace2 = String.valueOf(editable).replace('\n', ' ');
                g3.b_2.q(replace2, "this as java.lang.String…replace(oldChar, newChar)");
                PdfViewModel pdfViewModel3 = this.fragment.viewModel;
                if (pdfViewModel3 != null) {
                    if (!g3.b_2.h(replace2, pdfViewModel3.subtitleText)) {
                        PdfViewModel pdfViewModel4 = this.fragment.viewModel;
                        if (pdfViewModel4 != null) {
                            pdfViewModel4.subtitleText = replace2;
                            pdfViewModel4.statusState.n(value);
                            return;
                        } else {
                            g3.b_2.N("pdfCreationViewModel");
                            throw null;
                        }
                    }
                    return;
                }
                g3.b_2.N("pdfCreationViewModel");
                throw null;
            default:
                String replace3 = String.valueOf(editable).replace('\n', ' ');
                g3.b_2.q(replace3, "this as java.lang.String…replace(oldChar, newChar)");
                PdfViewModel pdfViewModel5 = this.fragment.viewModel;
                if (pdfViewModel5 != null) {
                    if (!g3.b_2.h(replace3, pdfViewModel5.footerText)) {
                        PdfViewModel pdfViewModel6 = this.fragment.viewModel;
                        if (pdfViewModel6 != null) {
                            pdfViewModel6.footerText = replace3;
                            pdfViewModel6.statusState.n(value);
                            return;
                        } else {
                            g3.b_2.N("pdfCreationViewModel");
                            throw null;
                        }
                    }
                    return;
                }
                g3.b_2.N("pdfCreationViewModel");
                throw null;
        }
    }

    /**
     * Left empty because only the finished text in afterTextChanged is used.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
