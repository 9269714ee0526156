package app.excel.flow;

import android.view.View;

import com.velritec.excel2.ui.fragment.PdfLayoutFragment;

import app.flow.PdfViewModel;

public final class PdfLayoutClickListener implements View.OnClickListener {
    public final int index;
    public final PdfLayoutFragment fragment;

    public PdfLayoutClickListener(PdfLayoutFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        PdfLayoutFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.isPortrait.n(Boolean.TRUE);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 1: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.isPortrait.n(Boolean.FALSE);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 2: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageSizeIndex.n(0);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 3: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageSizeIndex.n(1);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 4: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageSizeIndex.n(2);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 5: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageModeIndex.n(1);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 6: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageModeIndex.n(2);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 7: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageModeIndex.n(3);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            case 8: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageModeIndex.n(4);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
            default: {
                int layoutDefault = PdfLayoutFragment.defaultValue;
                g3.b_2.r(fragment, "");
                PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                if (pdfViewModel != null) {
                    pdfViewModel.pageModeIndex.n(5);
                    return;
                } else {
                    g3.b_2.N("pdfCreationViewModel");
                    throw null;
                }
            }
        }
    }
}
