/*
 * Maps one button index on the PDF tools screen to one action. The index is fixed in the
 * constructor, and onClick switches on it to either close the activity or log a label through
 * AppConfig.track and pass the activity to a single launcher function. Each branch returns at
 * once, so a tap triggers exactly one action.
 */
package app.pdf;

import android.view.View;

import config.AppConfig;
import com.velritec.excel2.ui.activity.PdfToolsActivity;

public final class PdfToolsClickListener implements View.OnClickListener {
    public final PdfToolsActivity activity;
    /**
     * Fixed at construction, so each button needs its own listener instance; this value alone
     * decides the branch taken in onClick.
     */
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
                // Closing is the only branch that launches nothing, and it logs no event.
                activity.finish();
                return;
            }
            case 1: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Tool branches call track before the launcher, so the event is counted even if
                // the launcher throws.
                AppConfig.track("txt2pdf");
                TxtToPdfJobKt.launchTxtToPdf(activity);
                return;
            }
            case 2: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Each label is a fixed literal tied to its case; moving a case changes which
                // button reports which label.
                AppConfig.track("pdf加密");
                PdfToolsSyncTaskKt.launchPdfToolsSync(activity);
                return;
            }
            case 3: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf解密");
                PdfToolsCheckTaskKt.launchPdfToolsCheck(activity);
                return;
            }
            case 4: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf合并");
                PdfToolsInfoTaskKt.launchPdfToolsInfo(activity);
                return;
            }
            case 5: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf页面删除");
                PdfToolsOpenJobKt.launchPdfToolsOpen(activity);
                return;
            }
            case 6: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf文字提取");
                PdfToolsShareJobKt.launchPdfToolsShare(activity);
                return;
            }
            case 7: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf2word");
                PdfToWordFlowKt.launchPdfToWord(activity);
                return;
            }
            case 8: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf2eccel");
                PdfToExcelFlowKt.launchPdfToExcel(activity);
                return;
            }
            case 9: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf2ppt");
                PdfToPptFlowKt.launchPdfToPpt(activity);
                return;
            }
            case 10: {
                int initTrigger = PdfToolsActivity.initTrigger;
                // Index 10 calls its launcher without any tracking event, as does index 12.
                PdfToImageDialogFlowKt.launchPdfToImageDialog(activity);
                return;
            }
            case 11: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("pdf2txt");
                PdfToTxtActionKt.launchPdfToTxt(activity);
                return;
            }
            case 12: {
                int initTrigger = PdfToolsActivity.initTrigger;
                PdfCreateActionKt.launchPdfCreate(activity);
                return;
            }
            case 13: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("word2pdf");
                WordToPdfActionKt.launchWordToPdf(activity);
                return;
            }
            case 14: {
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("excel2pdf");
                ExcelToPdfActionKt.launchExcelToPdf(activity);
                return;
            }
            default: {
                // Catches 15 and every index outside 0 to 14, e.g. -1 or 20, so an unexpected
                // index still calls launchPptToPdf rather than doing nothing.
                int initTrigger = PdfToolsActivity.initTrigger;
                AppConfig.track("ppt2pdf");
                PptToPdfJobKt.launchPptToPdf(activity);
                return;
            }
        }
    }
}
