/*
 * Feeds a PDFBox document to the Android print framework on behalf of an EditActivity. onLayout
 * hands the adapter and the layout callback to PrintLayoutTaskKt.launchPrintLayout. onWrite saves
 * whatever document holds to the descriptor the framework supplies, and onFinish closes the
 * document. scope, fragmentManager and outputFile are fixed at construction from the activity and
 * path.
 */
package app.filelist;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.io.CloseableKt;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import com.velritec.excel2.ui.activity.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    public final FragmentManager fragmentManager;
    /**
     * May be null; while it is, onWrite saves nothing and onFinish closes nothing.
     */
    public PDDocument document;
    public final LifecycleCoroutineScope scope;
    public final File outputFile;

    public PdfPrintAdapter(EditActivity editActivity, String path) {
        this.scope = LifecycleOwnerKt.getLifecycleScope(editActivity);
        FragmentManager supportFragmentManager = editActivity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        this.fragmentManager = supportFragmentManager;
        // Only wraps the path; no file is created or opened here.
        this.outputFile = new File(path);
    }

    @Override
    public final void onFinish() {
        // Runs when the print job ends; an IOException from close is only logged.
        super.onFinish();
        try {
            PDDocument pdfDocument = this.document;
            if (pdfDocument != null && pdfDocument != null) {
                pdfDocument.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // Only this adapter and the callback reach the layout task; the attributes, cancellation
        // signal and bundle are not passed on.
        PrintLayoutTaskKt.launchPrintLayout(this, layoutResultCallback);
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        // IOException is logged and reported as a failed write. Any other throwable closes the document and
        // propagates.
        try {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNull(parcelFileDescriptor);
                // Output goes straight to the framework's descriptor, and closeFinally closes the
                // stream on both the success and failure paths.
                FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                try {
                    PDDocument pdfDocument = this.document;
                    // With no document, nothing is written, yet the write is still reported as
                    // finished.
                    if (pdfDocument != null) {
                        pdfDocument.save(fileOutputStream);
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNull(writeResultCallback);
                    // ALL_PAGES is reported whatever pageRanges were requested.
                    writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Throwable t) {
                    try {
                        // Rethrowing lets closeFinally close the stream with t as the primary
                        // cause, adding any close error as suppressed, before t propagates.
                        throw t;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(fileOutputStream, t);
                        throw rethrown;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (IOException e) {
                e.printStackTrace();
                // Reports the message to the framework; the document stays open for onFinish.
                writeResultCallback.onWriteFailed(e.getMessage());
            }
        } catch (Throwable t) {
            try {
                // Only non-IOException failures arrive here; the document is closed before
                // rethrowing so that it is not left open.
                PDDocument pdfDocument = this.document;
                if (pdfDocument != null && pdfDocument != null) {
                    pdfDocument.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw t;
        }
    }
}
