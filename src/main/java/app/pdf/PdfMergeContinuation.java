/*
 * Suspend-function state for PdfMergeActivity.mergePdf: it holds the activity, an activityRef
 * slot, a FileInfo slot and the latest result, and resumes by calling mergePdf again with itself.
 */
package app.pdf;

import com.velritec.excel2.ui.activity.PdfMergeActivity;
import com.priratra.globallibs.file.FileInfo;

public final class PdfMergeContinuation extends w9.c_2 {
    public final PdfMergeActivity activity;
    public PdfMergeActivity activityRef;
    public FileInfo file;
    public Object result;
    public int resultFlags;

    public PdfMergeContinuation(PdfMergeActivity pdfMergeActivity, u9.e_2 completion) {
        super(completion);
        this.activity = pdfMergeActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the re-entry as a resume rather than a fresh call, and is set before
        // mergePdf runs with a null first argument.
        this.resultFlags |= Integer.MIN_VALUE;
        return PdfMergeActivity.mergePdf(this.activity, null, this);
    }
}
