/*
 * Click handler for the PDF merge screen, with mode picking the action: 0 closes the activity, 1
 * and 2 both launch the same merge flow, and any other mode launches the merge action itself.
 */
package app.pdf;

import android.view.View;

import com.velritec.excel2.ui.activity.PdfMergeActivity;

public final class PdfMergeClickListener implements View.OnClickListener {
    /**
     * Modes 1 and 2 behave the same; every value above 2 runs the merge action.
     */
    public final int mode;
    public final PdfMergeActivity activity;

    public PdfMergeClickListener(PdfMergeActivity pdfMergeActivity, int mode) {
        this.mode = mode;
        this.activity = pdfMergeActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PdfMergeActivity activity = this.activity;
        switch (mode) {
            case 0:
                int closeMode = PdfMergeActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int addMode = PdfMergeActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PdfMergeFlowKt.launchPdfMergeFlow(activity);
                return;
            case 2:
                int addAgainMode = PdfMergeActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PdfMergeFlowKt.launchPdfMergeFlow(activity);
                return;
            // Any mode from 3 upward reaches this branch.
            default:
                int mergeMode = PdfMergeActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                MergePdfActionKt.launchMergePdf(activity);
                return;
        }
    }
}
