/*
 * Sets the PDF quality picked by one of three buttons on a PdfShareFragment. Action 0 stores 1.0,
 * action 1 stores 0.5, and any other action stores 0.1 in the view model's quality LiveData. Each
 * click needs the fragment's viewModel to be set, otherwise it throws.
 */
package app.excel.flow;

import android.view.View;

import app.flow.PdfViewModel;

import com.velritec.excel2.ui.fragment.PdfShareFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PdfShareClickListener implements View.OnClickListener {
    public final int action;
    public final PdfShareFragment fragment;

    public PdfShareClickListener(PdfShareFragment pdfShareFragment, int action) {
        this.action = action;
        this.fragment = pdfShareFragment;
    }

    @Override
    public final void onClick(View view) {
        PdfShareFragment pdfShareFragment = this.fragment;
        switch (this.action) {
            case 0: {
                PdfViewModel viewModel = pdfShareFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
                // LiveData.setValue must run on the main thread, which holds for view click
                // callbacks.
                viewModel.getQuality().setValue(Float.valueOf(1.0F));
                return;
            }
            case 1: {
                PdfViewModel viewModel = pdfShareFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
                viewModel.getQuality().setValue(Float.valueOf(0.5F));
                return;
            }
            default: {
                PdfViewModel viewModel = pdfShareFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                    throw null;
                }
                // Any action other than 0 or 1 lands here.
                viewModel.getQuality().setValue(Float.valueOf(0.1F));
                return;
            }
        }
    }
}
