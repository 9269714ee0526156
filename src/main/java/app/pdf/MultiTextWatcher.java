package app.pdf;

import android.text.Editable;
import android.text.TextWatcher;

import app.flow.HistoryViewModel;
import app.flow.JobSearchViewModel;
import app.flow.PdfViewModel;
import com.velritec.excel2.ui.activity.HistoryActivity;
import com.velritec.excel2.ui.fragment.DocFragment;
import com.velritec.excel2.ui.fragment.PdfShareFragment;

/**
 * Reacts to edits of a text field; kind picks the owner type: 0 is a HistoryActivity, 1 a
 * DocFragment, anything else a PdfShareFragment. A mismatched owner throws ClassCastException on
 * the first edit.
 */
public final class MultiTextWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public MultiTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int k = this.kind;
        Object o = this.owner;
        switch (k) {
            case 0: {
                HistoryViewModel historyVM = ((HistoryActivity) o).historyVM;
                // A missing view model ends the callback by throwing, so no keyword is stored.
                if (historyVM == null) {
                    g3.b_2.N("historyVM");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text "null" rather than failing.
                historyVM.keyword.j(String.valueOf(s));
                return;
            }
            case 1: {
                String s2 = String.valueOf(s);
                JobSearchViewModel jobVM = ((DocFragment) o).jobVM;
                if (jobVM == null) {
                    g3.b_2.N("jobVM");
                    throw null;
                }
                jobVM.search(s2);
                return;
            }
            default: {
                String sanitize = x.q_2.k(String.valueOf(s));
                PdfShareFragment fragment = (PdfShareFragment) o;
                PdfViewModel viewModel = fragment.viewModel;
                // viewModel is read again before each use, and every read is checked on its own.
                if (viewModel == null) {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
                // only store and reset the status when the name actually changed
                if (!g3.b_2.h(viewModel.fileName, sanitize)) {
                    PdfViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        g3.b_2.N("pdfCreationViewModel");
                        throw null;
                    }
                    g3.b_2.o(sanitize);
                    viewModel2.fileName = sanitize;
                    PdfViewModel viewModel3 = fragment.viewModel;
                    if (viewModel3 == null) {
                        g3.b_2.N("pdfCreationViewModel");
                        throw null;
                    }
                    Integer integer = 0;
                    viewModel3.statusState.n(integer);
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
