/*
 * Click listener for the PDF cover screen that writes a selection mode into the fragment's view
 * model. The number given at construction picks the value: types 0 to 7 write type + 1, so 1 to 8,
 * and any other type writes 9. The view model is read from the fragment on each click, not at
 * construction. If it is still null, the click throws Kotlin's uninitialized-property exception
 * naming "pdfCreationViewModel".
 */
package app.excel.flow;

import android.view.View;

import app.flow.PdfViewModel;
import com.velritec.excel2.ui.fragment.PdfCoverFragment;

public final class PdfCoverClickListener implements View.OnClickListener {
    /**
     * Picks the mode written on click; for example, type 3 writes 4, and type 8 or -1 falls to the
     * default branch and writes 9.
     */
    public final int type;
    /**
     * Only its viewModel field is read, and only inside onClick, so the view model may be assigned
     * after this listener is created.
     */
    public final PdfCoverFragment fragment;

    /**
     * Each clickable view gets its own instance, told apart only by i.
     */
    public PdfCoverClickListener(PdfCoverFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in return or throw, so no case falls through into the next.
        switch (this.type) {
            case 0:
                int i = PdfCoverFragment.defaultValue;
                // Fails at once if the listener was built with a null fragment, before its view
                // model is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel = this.fragment.viewModel;
                if (pdfViewModel != null) {
                    // LiveData.setValue must run on the main thread; click callbacks are delivered
                    // there, and observers of the selection mode then receive 1.
                    pdfViewModel.getSelectionMode().setValue(1);
                    return;
                } else {
                    // This call always throws, so the throw null after it is never reached and
                    // only ends the branch for Java's flow rules.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 1:
                int i2 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel2 = this.fragment.viewModel;
                if (pdfViewModel2 != null) {
                    // Boxed so the LiveData receives an Integer; the later cases do the same with
                    // 3 to 9.
                    Integer value = 2;
                    pdfViewModel2.getSelectionMode().setValue(value);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 2:
                int i3 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel3 = this.fragment.viewModel;
                if (pdfViewModel3 != null) {
                    Integer value2 = 3;
                    pdfViewModel3.getSelectionMode().setValue(value2);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 3:
                int i4 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel4 = this.fragment.viewModel;
                if (pdfViewModel4 != null) {
                    Integer value3 = 4;
                    pdfViewModel4.getSelectionMode().setValue(value3);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 4:
                int i5 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel5 = this.fragment.viewModel;
                if (pdfViewModel5 != null) {
                    Integer value4 = 5;
                    pdfViewModel5.getSelectionMode().setValue(value4);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 5:
                int i6 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel6 = this.fragment.viewModel;
                if (pdfViewModel6 != null) {
                    Integer value5 = 6;
                    pdfViewModel6.getSelectionMode().setValue(value5);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 6:
                int i7 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel7 = this.fragment.viewModel;
                if (pdfViewModel7 != null) {
                    Integer value6 = 7;
                    pdfViewModel7.getSelectionMode().setValue(value6);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            case 7:
                int i8 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel8 = this.fragment.viewModel;
                if (pdfViewModel8 != null) {
                    Integer value7 = 8;
                    pdfViewModel8.getSelectionMode().setValue(value7);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            // Catches every type other than 0 to 7, negatives included.
            default:
                int i9 = PdfCoverFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PdfViewModel pdfViewModel9 = this.fragment.viewModel;
                if (pdfViewModel9 != null) {
                    Integer value8 = 9;
                    pdfViewModel9.getSelectionMode().setValue(value8);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
        }
    }
}
