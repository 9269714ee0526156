/*
 * Turns clicks on the PDF layout options into writes on the fragment's PdfViewModel, one listener
 * instance per option, with the stored index choosing which property and value to set. Indices 0
 * and 1 set the portrait flag, 2 to 4 set the page size index, 5 to 8 set the page mode index, and
 * any other index sets page mode 5. Each click reads the fragment's viewModel only when it
 * happens, not when the listener is built, so listeners can exist before the view model is
 * assigned, but a click before then throws.
 */
package app.excel.flow;

import android.view.View;

import com.velritec.excel2.ui.fragment.PdfLayoutFragment;

import app.flow.PdfViewModel;

public final class PdfLayoutClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so each option view needs its
     * own instance.
     */
    public final int index;
    /**
     * Its viewModel field is read again on every click.
     */
    public final PdfLayoutFragment fragment;

    public PdfLayoutClickListener(PdfLayoutFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        PdfLayoutFragment fragment = this.fragment;
        // No case falls through: every branch either returns or throws.
        switch (i) {
            case 0: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                // Index 0 stores true and index 1 stores false in the same flag, so the two
                // options always replace each other.
                if (pdfViewModel != null) {
                    pdfViewModel.isPortrait().setValue(Boolean.TRUE);
                    return;
                } else {
                    // The view model is a late-initialised property; this call throws, so the
                    // throw after it is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 1: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.isPortrait().setValue(Boolean.FALSE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 2: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    // The page size index is the click index minus 2: index 2 stores 0, index 3
                    // stores 1, index 4 stores 2.
                    pdfViewModel.getPageSizeIndex().setValue(0);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 3: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.getPageSizeIndex().setValue(1);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 4: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.getPageSizeIndex().setValue(2);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 5: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    // The page mode index is the click index minus 4 for indices 5 to 8, for
                    // example index 6 stores 2; no option here stores page mode 0.
                    pdfViewModel.getPageModeIndex().setValue(1);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 6: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.getPageModeIndex().setValue(2);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 7: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.getPageModeIndex().setValue(3);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            case 8: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.getPageModeIndex().setValue(4);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
            // Every index outside 0 to 8 lands here, including 9 and negative values, and stores
            // page mode 5.
            default: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                PdfViewModel pdfViewModel = fragment.viewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.getPageModeIndex().setValue(5);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
            }
        }
    }
}
