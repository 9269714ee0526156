/*
 * Suspend-function state for PdfDeleteActivity.savePdf: it holds the activity, activityRef and uri
 * slots and the latest result, and resumes by calling savePdf again with itself.
 */
package app.pdf;

import android.net.Uri;

import com.velritec.excel2.ui.activity.PdfDeleteActivity;

public final class PdfDeleteContinuation extends w9.c_2 {
    public final PdfDeleteActivity activity;
    public PdfDeleteActivity activityRef;
    public Object result;
    public int resultFlags;
    public Uri uri;

    public PdfDeleteContinuation(PdfDeleteActivity pdfDeleteActivity, u9.e_2 completion) {
        super(completion);
        this.activity = pdfDeleteActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the re-entry as a resume rather than a fresh call, and is set before
        // savePdf runs with a null first argument.
        this.resultFlags |= Integer.MIN_VALUE;
        return PdfDeleteActivity.savePdf(this.activity, null, this);
    }
}
