/*
 * One click listener per entry on the ToolsFragment screen, with the index fixed at construction
 * choosing which job to start. Indices 0, 10, 11 and 12 need the fragment's ToolsCallback, cast it
 * to MainActivityBase and build a job from app.pdf against that activity; they do nothing when the
 * callback is null. The other indices build a job from this package against the fragment and pass
 * g3.b_2.A of its view lifecycle owner to u.c_2.r. Every case but 16 and the default first passes
 * a label to ja.w_2.S.
 */
package app.excel.flow;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.callback.ToolsCallback;
import app.pdf.DocumentRestoreJob;
import app.pdf.HandwritingRecognitionJob;
import app.pdf.MainActivityBase;
import app.pdf.TableRestoreJob;
import app.pdf.TextRecognitionJob;

import com.velritec.excel2.ui.fragment.ToolsFragment;

/**
 * 工具页各入口的点击事件，按 index 分派。
 */
public final class ToolsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 17 each pick a named job; any other value starts DefaultToolJob.
     */
    public final int  index;
    public final ToolsFragment fragment;

    public ToolsClickListener(ToolsFragment toolsFragment, int i) {
        this.index    = i;
        this.fragment = toolsFragment;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment toolsFragment = this.fragment;
        switch (this.index) {
            case 0: {
                // A null callback means the fragment has no host for these activity-bound tools,
                // so the click is ignored.
                ToolsCallback callback = toolsFragment.callback;
                if (callback != null) {
                    // The callback must be a MainActivityBase; the cast throws ClassCastException
                    // otherwise.
                    MainActivityBase activity = (MainActivityBase) callback;
                    ja.w_2.S("\u6587\u6863\u8fd8\u539f");
                    // Unlike the fragment cases, the activity itself is passed to g3.b_2.A here,
                    // not the fragment's view lifecycle owner.
                    u.c_2.r(g3.b_2.A(activity), null, 0, new DocumentRestoreJob(activity, null), 3);
                }
                return;
            }
            case 1: {
                ja.w_2.S("word2pdf");
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, so these cases need the view to exist.
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                // Fragment-based cases differ only in their label and job class; a new tool
                // follows the same shape with a new index, label and job, passing the fragment and
                // null.
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new WordToPdfJob(toolsFragment, null), 3);
                return;
            }
            case 2: {
                ja.w_2.S("excel2pdf");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new ExcelToPdfJob(toolsFragment, null), 3);
                return;
            }
            case 3: {
                ja.w_2.S("ppt2pdf");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new PptToPdfJob(toolsFragment, null), 3);
                return;
            }
            case 4: {
                ja.w_2.S("txt2pdf");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new TxtToPdfJob(toolsFragment, null), 3);
                return;
            }
            case 5: {
                ja.w_2.S("pdf\u52a0\u5bc6");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new EncryptPdfJob(toolsFragment, null), 3);
                return;
            }
            case 6: {
                ja.w_2.S("pdf\u89e3\u5bc6");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new DecryptPdfJob(toolsFragment, null), 3);
                return;
            }
            case 7: {
                ja.w_2.S("pdf\u5408\u5e76");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new MergePdfJob(toolsFragment, null), 3);
                return;
            }
            case 8: {
                ja.w_2.S("pdf\u9875\u9762\u5220\u9664");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new DeletePdfPagesJob(toolsFragment, null), 3);
                return;
            }
            case 9: {
                ja.w_2.S("pdf\u6587\u5b57\u63d0\u53d6");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new ExtractPdfTextJob(toolsFragment, null), 3);
                return;
            }
            case 10: {
                // Same guard, cast and call order as case 0, with TableRestoreJob.
                ToolsCallback callback = toolsFragment.callback;
                if (callback != null) {
                    MainActivityBase activity = (MainActivityBase) callback;
                    ja.w_2.S("\u8868\u683c\u8fd8\u539f");
                    u.c_2.r(g3.b_2.A(activity), null, 0, new TableRestoreJob(activity, null), 3);
                }
                return;
            }
            case 11: {
                // Same pattern again, with TextRecognitionJob; case 12 uses
                // HandwritingRecognitionJob.
                ToolsCallback callback = toolsFragment.callback;
                if (callback != null) {
                    MainActivityBase activity = (MainActivityBase) callback;
                    ja.w_2.S("\u6587\u5b57\u8bc6\u522b");
                    u.c_2.r(g3.b_2.A(activity), null, 0, new TextRecognitionJob(activity, null), 3);
                }
                return;
            }
            case 12: {
                ToolsCallback callback = toolsFragment.callback;
                if (callback != null) {
                    MainActivityBase activity = (MainActivityBase) callback;
                    ja.w_2.S("\u624b\u5199\u8bc6\u522b");
                    u.c_2.r(g3.b_2.A(activity), null, 0, new HandwritingRecognitionJob(activity, null), 3);
                }
                return;
            }
            case 13: {
                ja.w_2.S("pdf2word");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new PdfToWordJob(toolsFragment, null), 3);
                return;
            }
            case 14: {
                ja.w_2.S("pdf2eccel");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new PdfToExcelJob(toolsFragment, null), 3);
                return;
            }
            case 15: {
                ja.w_2.S("pdf2ppt");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new PdfToPptJob(toolsFragment, null), 3);
                return;
            }
            case 16: {
                // Unlike its neighbours, this case passes no label to ja.w_2.S before starting
                // UntrackedToolJob.
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new UntrackedToolJob(toolsFragment, null), 3);
                return;
            }
            case 17: {
                ja.w_2.S("pdf2txt");
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new PdfToTxtJob(toolsFragment, null), 3);
                return;
            }
            // Reached for any index outside 0 to 17; like case 16 it passes no label.
            default: {
                LifecycleOwner viewLifecycleOwner = toolsFragment.getViewLifecycleOwner();
                u.c_2.r(g3.b_2.A(viewLifecycleOwner), null, 0, new DefaultToolJob(toolsFragment, null), 3);
                return;
            }
        }
    }
}
