/*
 * Keeps the suspended state of PdfOcrActivity.runOcr between resumptions in its fields. On resume
 * it saves the incoming result, sets the top bit of label, and calls runOcr again with a null Uri
 * and this object.
 */
package app.pdf;

import android.net.Uri;

import com.velritec.excel2.ui.activity.PdfOcrActivity;

public final class PdfOcrContinuation extends w9.c_2 {
    public PdfOcrActivity ocrActivity;
    public Object result;
    public int label;
    public final PdfOcrActivity activity;
    public Uri uri;

    public PdfOcrContinuation(PdfOcrActivity activity, u9.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PdfOcrActivity.runOcr(this.activity, (Uri) null, this);
    }
}
