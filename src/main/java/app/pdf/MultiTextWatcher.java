/*
 * Sends text edits from three screens to their view models, with kind choosing the owner. Kind 0
 * sets the history keyword, and kind 1 runs a job search. Other kinds sanitize the text and store
 * it as the PDF file name, which resets the status to 0. Only afterTextChanged does any work; the
 * other two callbacks are empty.
 */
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
 * owner is cast by kind: HistoryActivity for 0, DocFragment for 1, PdfShareFragment for others. A
 * mismatch throws ClassCastException on the first edit.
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
                if (historyVM == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("historyVM");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text "null", so the keyword is
                // never set to null.
                historyVM.keyword.setValue(String.valueOf(s));
                return;
            }
            case 1: {
                String s2 = String.valueOf(s);
                JobSearchViewModel jobVM = ((DocFragment) o).jobVM;
                if (jobVM == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("jobVM");
                    throw null;
                }
                // A search runs on every edit, with no debounce here. An empty field searches for
                // "".
                jobVM.search(s2);
                return;
            }
            default: {
                // The comparison and the stored value both use the sanitized text, so an edit that
                // sanitizes to the current name changes nothing.
                String sanitize = text.Preconditions2.sanitize(String.valueOf(s));
                PdfShareFragment fragment = (PdfShareFragment) o;
                PdfViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
                // only store and reset the status when the name actually changed
                if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel.getFileName(), sanitize)) {
                    PdfViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                        throw null;
                    }
                    // Throws if sanitize returned null, before setFileName can get it.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(sanitize);
                    viewModel2.setFileName(sanitize);
                    PdfViewModel viewModel3 = fragment.viewModel;
                    if (viewModel3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                        throw null;
                    }
                    Integer integer = 0;
                    // Status 0 is set after the name, the same value the photo reorder callback
                    // sets, so any observer sees the new name when the status changes.
                    viewModel3.getStatusState().setValue(integer);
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
