/*
 * Click handler for the PDF page-delete screen, with mode picking the button: 0 closes, 1 launches
 * the delete flow, and any other mode checks the page selection before launching the delete
 * process. The check reads the activity's PdfPageAdapter and shows a toast instead of deleting
 * when nothing is selected or when every page is selected.
 */
package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.velritec.excel2.ui.activity.PdfDeleteActivity;
import com.velritec.word.excel.R;

import appcontext.AppContextHolder;
import app.filelist.PdfPageAdapter;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public final class PdfDeleteClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 starts the delete flow, and any other value confirms deletion of the selected
     * pages.
     */
    public final int mode;
    public final PdfDeleteActivity activity;

    public PdfDeleteClickListener(PdfDeleteActivity pdfDeleteActivity, int mode) {
        this.mode = mode;
        this.activity = pdfDeleteActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PdfDeleteActivity activity = this.activity;
        switch (mode) {
            case 0:
                int closeMode = PdfDeleteActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int deleteMode = PdfDeleteActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PdfDeleteFlowKt.launchPdfDeleteFlow(activity);
                return;
            default:
                int confirmMode = PdfDeleteActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PdfPageAdapter pdfPageAdapter = activity.adapter;
                // Each read of activity.adapter repeats this null check; a null adapter throws
                // UninitializedPropertyAccessException.
                if (pdfPageAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // An empty selection shows the select-content toast and stops; the toast follows
                // the shared pattern of cancelling the current toast first and building directly
                // only on the main thread.
                if (pdfPageAdapter.selectedPages.isEmpty()) {
                    Toast toast = ToastUtil.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Toast makeText = Toast.makeText(AppContextHolder.context, R.string.lb_select_content, 0);
                        makeText.show();
                        ToastUtil.currentToast = makeText;
                        return;
                    }
                    ToastUtil.show(R.string.lb_select_content);
                    return;
                }
                PdfPageAdapter pdfPageAdapter2 = activity.adapter;
                if (pdfPageAdapter2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                int selectedCount = pdfPageAdapter2.selectedPages.size();
                PdfPageAdapter pdfPageAdapter3 = activity.adapter;
                if (pdfPageAdapter3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                int pageCount = pdfPageAdapter3.getItemCount();
                // Deleting every page would leave an empty document, so that case is refused; for
                // example, 5 selected of 5 pages stops here while 4 of 5 goes on.
                if (selectedCount == pageCount) {
                    Toast toast2 = ToastUtil.currentToast;
                    if (toast2 != null) {
                        toast2.cancel();
                    }
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Toast makeText2 = Toast.makeText(AppContextHolder.context, R.string.msg_doc_cannot_empty, 0);
                        makeText2.show();
                        ToastUtil.currentToast = makeText2;
                        return;
                    }
                    ToastUtil.show(R.string.msg_doc_cannot_empty);
                    return;
                }
                PdfPageAdapter pdfPageAdapter4 = activity.adapter;
                if (pdfPageAdapter4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ArrayList arrayList = pdfPageAdapter4.selectedPages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "<this>");
                // selectedPages is sorted in place, largest index first, and the delete process
                // then sees that order; for example, [1, 4, 2] becomes [4, 2, 1].
                java.util.Comparator comparator = Collections.reverseOrder();
                // A single entry is already in order, so sorting is skipped.
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, comparator);
                }
                PdfDeleteProcessKt.launchPdfDeleteProcess(activity);
                return;
        }
    }
}
