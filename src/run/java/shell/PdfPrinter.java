package shell;

import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

/**
 * The device's print system (the host has none) with a save-as-PDF printer: a print job is an outside request, and the
 * app's document adapter lays out its document for an A4 page and writes all its pages to Print/NAME.pdf in the shared
 * storage. The descriptor is not closed here (closing a ParcelFileDescriptor fails in this JVM's module setup).
 */
@Implements(PrintManager.class)
public class PdfPrinter {
    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        System.out.println("outside request: print " + name);
        File file = new File(Environment.getExternalStorageDirectory(), "Print/" + name + ".pdf");
        file.getParentFile().mkdirs();
        CancellationSignal signal = new CancellationSignal();
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        adapter.onStart();
        adapter.onLayout(null, a4, signal, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY), signal,
                            new PrintDocumentAdapter.WriteResultCallback() {
                                @Override
                                public void onWriteFinished(PageRange[] pages) {
                                    adapter.onFinish();
                                }
                            });
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }, null);
        return null;
    }
}
