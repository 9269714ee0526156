/*
 * Handles two clicks on the PDF OCR screen, chosen by kind. 0 closes the activity. Any other value
 * starts the OCR flow, but only when at least one page is selected in the page adapter; with none
 * selected it shows a short toast asking for a selection instead.
 */
package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.velritec.excel2.ui.activity.PdfOcrActivity;
import com.velritec.word.excel.R;

import app.filelist.PdfPageAdapter;
import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import toast.ToastUtil;

public final class PdfOcrClickListener implements View.OnClickListener {
    public final int kind;
    public final PdfOcrActivity activity;

    public PdfOcrClickListener(PdfOcrActivity pdfOcrActivity, int kind) {
        this.kind = kind;
        this.activity = pdfOcrActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PdfOcrActivity activity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PdfPageAdapter pdfPageAdapter = activity.adapter;
                // An unset adapter throws UninitializedPropertyAccessException instead of
                // launching anything.
                if (pdfPageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (pdfPageAdapter.selectedPages.isEmpty()) {
                    // Cancelling the previously shown toast keeps repeated taps from queueing
                    // messages behind it.
                    Toast lastToast = ToastUtil.currentToast;
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    // Toasts can only be shown directly on the main thread
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // Duration 0 is Toast.LENGTH_SHORT; the toast is stored so the next call
                        // can cancel it.
                        Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_select_content, 0);
                        toast.show();
                        ToastUtil.currentToast = toast;
                    } else {
                        // Off the main thread, the helper shows the same message.
                        ToastUtil.show(R.string.lb_select_content);
                    }
                    return;
                } else {
                    PdfOcrFlowTaskKt.launchPdfOcrFlow(activity);
                    return;
                }
        }
    }
}
