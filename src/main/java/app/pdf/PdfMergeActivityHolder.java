package app.pdf;

import com.velritec.excel2.ui.activity.PdfMergeActivity;

/**
 * Holds a final reference to a PdfMergeActivity, set once when it is built.
 */
public final class PdfMergeActivityHolder {
    public final PdfMergeActivity activity;

    public PdfMergeActivityHolder(PdfMergeActivity activity) {
        this.activity = activity;
    }
}
