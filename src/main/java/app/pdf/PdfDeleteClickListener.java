package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.velritec.excel2.ui.activity.PdfDeleteActivity;
import com.velritec.word.excel.R;

import app.core.AppContextHolder;
import app.filelist.PdfPageAdapter;
import app.media.helper.PermissionHelper;
import app.toast.ToastHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One listener shared by several buttons. Mode 0 closes, mode 1 starts PdfDeleteFlow, and any
 * other mode confirms deletion of the selected pages.
 */
public final class PdfDeleteClickListener implements View.OnClickListener {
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
                g3.b_2.r(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int deleteMode = PdfDeleteActivity.DEFAULT_MODE;
                g3.b_2.r(activity, "this$0");
                u.c_2.r(g3.b_2.A(activity), null, 0, new PdfDeleteFlow(activity,null), 3);
                return;
            default:
                int confirmMode = PdfDeleteActivity.DEFAULT_MODE;
                g3.b_2.r(activity, "this$0");
                PdfPageAdapter pdfPageAdapter = activity.adapter;
                if (pdfPageAdapter == null) {
                    g3.b_2.N("adapter");
                    throw null;
                }
                // With no page selected, the user gets a "select content" prompt and nothing is
                // deleted.
                if (pdfPageAdapter.selectedPages.isEmpty()) {
                    Toast toast = ToastHolder.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    // Shown directly on the main thread; from any other thread the toast is posted
                    // through a main-looper Handler.
                    if (g3.b_2.h(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast makeText = Toast.makeText(AppContextHolder.context, R.string.lb_select_content, 0);
                        makeText.show();
                        ToastHolder.currentToast = makeText;
                        return;
                    }
                    PermissionHelper.postToast(R.string.lb_select_content, 0, new Handler(Looper.getMainLooper()));
                    return;
                }
                PdfPageAdapter pdfPageAdapter2 = activity.adapter;
                if (pdfPageAdapter2 == null) {
                    g3.b_2.N("adapter");
                    throw null;
                }
                int selectedCount = pdfPageAdapter2.selectedPages.size();
                PdfPageAdapter pdfPageAdapter3 = activity.adapter;
                if (pdfPageAdapter3 == null) {
                    g3.b_2.N("adapter");
                    throw null;
                }
                int pageCount = pdfPageAdapter3.getItemCount();
                // Selecting every page would leave an empty document, so deletion is refused when
                // the selected count equals the page count.
                if (selectedCount == pageCount) {
                    Toast toast2 = ToastHolder.currentToast;
                    if (toast2 != null) {
                        toast2.cancel();
                    }
                    if (g3.b_2.h(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast makeText2 = Toast.makeText(AppContextHolder.context, R.string.msg_doc_cannot_empty, 0);
                        makeText2.show();
                        ToastHolder.currentToast = makeText2;
                        return;
                    }
                    PermissionHelper.postToast(R.string.msg_doc_cannot_empty, 0, new Handler(Looper.getMainLooper()));
                    return;
                }
                PdfPageAdapter pdfPageAdapter4 = activity.adapter;
                if (pdfPageAdapter4 == null) {
                    g3.b_2.N("adapter");
                    throw null;
                }
                // The adapter's own selection list is sorted in place before the delete runs, so
                // its order changes for every later reader. Lists of zero or one entry are left as
                // they are.
                ArrayList arrayList = pdfPageAdapter4.selectedPages;
                g3.b_2.r(arrayList, "<this>");
                t9.b_2 comparator = t9.b_2.a;
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, comparator);
                }
                u.c_2.r(g3.b_2.A(activity), null, 0, new PdfDeleteProcess(activity,null), 3);
                return;
        }
    }
}
