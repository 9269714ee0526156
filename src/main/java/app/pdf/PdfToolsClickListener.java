package app.pdf;

import android.view.View;

import analytics.Analytics;
import com.velritec.excel2.ui.activity.PdfToolsActivity;
import g3.b_2;
import u.c_2;

/**
 * Each tool button gets its own listener, and toolIndex stays fixed from construction.
 */
public final class PdfToolsClickListener implements View.OnClickListener {
    public final PdfToolsActivity activity;
    public final int toolIndex;

    public PdfToolsClickListener(PdfToolsActivity activity, int toolIndex) {
        this.toolIndex = toolIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int toolIndex = this.toolIndex;
        PdfToolsActivity activity = this.activity;
        // Index 0 closes the screen; every other index starts its tool in the activity's scope.
        switch (toolIndex) {
            case 0: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Closing the screen logs no analytics event.
                activity.finish();
                return;
            }
            case 1: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Event names are sent as written. Changing any text, including the Chinese names,
                // changes the key recorded for that tool.
                Analytics.event("txt2pdf");
                // Every tool case passes the same null, 0 and 3 around a new task built from the
                // activity and null. Only the task class and the event differ.
                c_2.r(b_2.A(activity), null, 0, new TxtToPdfTask(activity, null), 3);
                return;
            }
            case 2: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf加密");
                c_2.r(b_2.A(activity), null, 0, new EncryptPdfTask(activity, null), 3);
                return;
            }
            case 3: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf解密");
                c_2.r(b_2.A(activity), null, 0, new DecryptPdfTask(activity, null), 3);
                return;
            }
            case 4: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf合并");
                c_2.r(b_2.A(activity), null, 0, new MergePdfTask(activity, null), 3);
                return;
            }
            case 5: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf页面删除");
                c_2.r(b_2.A(activity), null, 0, new DeletePdfPagesTask(activity, null), 3);
                return;
            }
            case 6: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf文字提取");
                c_2.r(b_2.A(activity), null, 0, new ExtractPdfTextTask(activity, null), 3);
                return;
            }
            case 7: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf2word");
                c_2.r(b_2.A(activity), null, 0, new PdfToWordTask(activity, null), 3);
                return;
            }
            case 8: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf2eccel");
                c_2.r(b_2.A(activity), null, 0, new PdfToExcelTask(activity, null), 3);
                return;
            }
            case 9: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf2ppt");
                c_2.r(b_2.A(activity), null, 0, new PdfToPptTask(activity, null), 3);
                return;
            }
            case 10: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Case 10 logs no analytics event before starting its task.
                c_2.r(b_2.A(activity), null, 0, new UnloggedToolTask(activity, null), 3);
                return;
            }
            case 11: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("pdf2txt");
                c_2.r(b_2.A(activity), null, 0, new PdfToTxtTask(activity, null), 3);
                return;
            }
            case 12: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Case 12 also starts its task without logging an event.
                c_2.r(b_2.A(activity), null, 0, new OtherUnloggedToolTask(activity, null), 3);
                return;
            }
            case 13: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("word2pdf");
                c_2.r(b_2.A(activity), null, 0, new WordToPdfTask(activity, null), 3);
                return;
            }
            case 14: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("excel2pdf");
                c_2.r(b_2.A(activity), null, 0, new ExcelToPdfTask(activity, null), 3);
                return;
            }
            // Catches 15 and every other unlisted index, including negative ones, so an
            // out-of-range toolIndex runs the ppt2pdf task.
            default: {
                int initTrigger = PdfToolsActivity.initTrigger;
                Analytics.event("ppt2pdf");
                c_2.r(b_2.A(activity), null, 0, new PptToPdfTask(activity, null), 3);
                return;
            }
        }
    }
}
