/*
 * Builds a fixed set of named ExportConfig instances for document features such as sharing,
 * editing, OCR and PDF tools, all created once in the static initializer when the class is first
 * used. Each config gets a name, an integer (here -1, 1 or 3) and two booleans whose meaning is
 * defined by ExportConfig. Only editorShareImage also receives a permission list, which holds the
 * write-storage permission below API 29 and is empty otherwise.
 */
package app.cache;

import android.os.Build;

import kotlin.collections.CollectionsKt;
import docparam.ExportConfig;

import java.util.ArrayList;

public abstract class DocFeatures {

    /**
     * Share, download, print and the editor share configs use -1 with true, false. editorSave and
     * importDocEdit use false, false. docEdit, docView and useTemplate use false, true.
     */
    public static final ExportConfig share;
    public static final ExportConfig download;
    public static final ExportConfig editPrint;
    public static final ExportConfig editorShare;
    public static final ExportConfig editorSharePDF;
    public static final ExportConfig editorShareImage;
    public static final ExportConfig editorSave;
    public static final ExportConfig docEdit;
    public static final ExportConfig importDocEdit;

    public static final ExportConfig docView;

    /**
     * The four OCR configs use the value 1. The PDF tools and conversions use 3.
     */
    public static final ExportConfig ocrWord;

    public static final ExportConfig ocrExcel;

    public static final ExportConfig ocrTxt;

    public static final ExportConfig ocrHand;

    public static final ExportConfig useTemplate;

    public static final ExportConfig pdf2word;
    public static final ExportConfig pdf2excel;
    public static final ExportConfig pdf2ppt;
    public static final ExportConfig pdf2txt;

    public static final ExportConfig pdfCreation;

    public static final ExportConfig pdfLock;
    public static final ExportConfig pdfUnlock;
    public static final ExportConfig pdfMerge;
    public static final ExportConfig pdfDelete;

    public static final ExportConfig pdfOcr;

    public static final ExportConfig pdf2img;

    /**
     * doc2pdf and its three Alt fields are distinct instances built with identical arguments,
     * including the same name "doc2pdf".
     */
    public static final ExportConfig doc2pdf;
    public static final ExportConfig doc2pdfAlt1;
    public static final ExportConfig doc2pdfAlt2;
    public static final ExportConfig doc2pdfAlt3;

    static {
        // Storage permission is only needed before Android 10
        ArrayList storagePermissions = Build.VERSION.SDK_INT < 29
                ? CollectionsKt.arrayListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                : new ArrayList<>();

        share = new ExportConfig("share", -1, true, false);
        download = new ExportConfig("download", -1, true, false);
        editorShare = new ExportConfig("editorShare", -1, true, false);
        editorSharePDF = new ExportConfig("editorSharePDF", -1, true, false);
        // Only this config uses the six-argument constructor, passing the version-dependent
        // permission list and a trailing false.
        editorShareImage = new ExportConfig("editorShareImage", -1, true, false, storagePermissions, false);
        editPrint = new ExportConfig("editPrint", -1, true, false);
        // Unlike its neighbours, editorSave's name string is not the same as its field name.
        editorSave = new ExportConfig("编辑器保存", -1, false, false);
        docEdit = new ExportConfig("docEdit", -1, false, true);
        docView = new ExportConfig("docView", -1, false, true);

        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        ocrWord = new ExportConfig("ocrWord", 1, true, false);
        ocrExcel = new ExportConfig("ocrExcel", 1, true, false);
        ocrTxt = new ExportConfig("ocrTxt", 1, true, false);
        ocrHand = new ExportConfig("ocrHand", 1, true, false);
        // useTemplate sits among the OCR configs but uses -1 with false, true, like docEdit.
        useTemplate = new ExportConfig("useTemplate", -1, false, true);

        pdf2word = new ExportConfig("pdf2word", 3, true, false);
        pdf2excel = new ExportConfig("pdf2excel", 3, true, false);
        pdf2ppt = new ExportConfig("pdf2ppt", 3, true, false);
        pdf2txt = new ExportConfig("pdf2txt", 3, true, false);

        pdfCreation = new ExportConfig("pdfCreation", 3, true, false);

        new ArrayList<>();
        pdfLock = new ExportConfig("pdfLock", 3, true, false);
        pdfUnlock = new ExportConfig("pdfUnlock", 3, true, false);

        pdfMerge = new ExportConfig("pdfMerge", 3, true, false);

        pdfDelete = new ExportConfig("pdfDelete", 3, true, false);

        pdfOcr = new ExportConfig("pdfOcr", 3, true, false);

        pdf2img = new ExportConfig("pdf2img", 3, true, false);

        doc2pdf = new ExportConfig("doc2pdf", 3, true, false);
        doc2pdfAlt1 = new ExportConfig("doc2pdf", 3, true, false);
        doc2pdfAlt2 = new ExportConfig("doc2pdf", 3, true, false);
        doc2pdfAlt3 = new ExportConfig("doc2pdf", 3, true, false);

        importDocEdit = new ExportConfig("importDocEdit", -1, false, false);
    }
}
