package shell;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Host part (start command and tests): Android's PdfRenderer has no implementation under Robolectric
 * (its native part is absent), so the page screens (PdfDeleteActivity, PdfOcrActivity) get this
 * one, backed by desktop PDFBox: page count, page sizes in points and rendering into the given bitmap. The descriptor is
 * read but not closed (closing a ParcelFileDescriptor fails in this JVM's module setup).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer real;
    private byte[] pdf;
    private int pageCount;
    private float[][] sizes;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        pdf = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        try (PDDocument doc = PDDocument.load(pdf)) {
            pageCount = doc.getNumberOfPages();
            sizes = new float[pageCount][];
            for (int i = 0; i < pageCount; i++) {
                PDRectangle box = doc.getPage(i).getMediaBox();
                sizes[i] = new float[] {box.getWidth(), box.getHeight()};
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pageCount) {
            throw new IllegalArgumentException("Invalid page index");
        }
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        ShadowPage shadow = Shadow.extract(page);
        shadow.owner = this;
        shadow.index = index;
        return page;
    }

    @Implementation
    protected void close() {
        pdf = null;
    }

    /** One page of a {@link ShadowPdfRenderer}. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        ShadowPdfRenderer owner;
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) owner.sizes[index][0];
        }

        @Implementation
        protected int getHeight() {
            return (int) owner.sizes[index][1];
        }

        /** Renders the whole page scaled to the bitmap (clip and transform are not supported). */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            try (PDDocument doc = PDDocument.load(owner.pdf)) {
                BufferedImage image = new PDFRenderer(doc).renderImage(index, bitmap.getWidth() / owner.sizes[index][0]);
                int w = Math.min(bitmap.getWidth(), image.getWidth());
                int h = Math.min(bitmap.getHeight(), image.getHeight());
                int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
