/*
 * Drives the app under Robolectric from its main screen through the PDF maker and the OCR capture
 * flows, against the shared test backend that Backend starts once per JVM. Each test first logs in
 * as a paying member with member(), then walks the screens with tap(), which idles the main looper
 * before and after every click. Results are checked in the produced PDF, read with PDFBox, or in
 * the request lines the backend logged. Inputs are JPEGs drawn with java.awt into the app's
 * external cache dir: gradient photos of a given size, or pages printed in the app's font. Camera
 * tests set the system property camera.picture to a file path before a capture tap and clear it in
 * a finally block.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.ocr.CaptureActivity;
import com.priratra.ocr.PicEditActivity;
import com.priratra.ocr.PicListActivity;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.activity.PdfCreationActivity;

import org.apache.pdfbox.contentstream.PDFGraphicsStreamEngine;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.util.Matrix;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import me.pqpo.smartcropperlib.view.CropImageView;


import app.dialog.LoadingDialog;
import app.dialog2.NewFileDialog;
import appcontext.AppContextHolder;
import callbacks.FileCallback;

/** PDF from photos and OCR, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CreateAndOcrTest.FdImageDecoder.class)
public class CreateAndOcrTest {

    /**
     * Robolectric's (legacy graphics) ImageDecoder shadow lacks the file-descriptor form Android 14+
     * calls, nCreate(fd, length, preferAnimation, source), so ImageView.setImageURI on a file (the
     * capture screen's thumbnail) got a null decoder; this reads the file through the stream form.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 34)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * Takes the place of the file-descriptor form: the descriptor is wrapped in a
         * FileInputStream and handed to the shadow's stream decoder with an 8 KB read buffer, so a
         * file-backed source decodes like a stream source.
         */
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) throws IOException {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
        }
    }

    /**
     * Starts the backend before any test of the class, so backend.url is set before the app's
     * first request.
     */
    @BeforeClass
    public static void backend() throws Throwable {
        Backend.get();
    }

    /** Landscape A5, two photos a page, a title cover page: three photos make three pages. */
    @Test
    public void pdfFromPhotosHasCoverChosenLayoutAndPageSize() throws Exception {
        member();
        PdfCreationActivity maker = pdfMaker();
        Application app = RuntimeEnvironment.getApplication();
        // Layout step: orientation, page size and photo arrangement are all chosen before the
        // first next.
        tap(maker, R.id.layoutHorizontal);
        tap(maker, R.id.a5);
        tap(maker, R.id.baseLayout3);   // two photos per page, stacked
        tap(maker, R.id.nextButton);
        tap(maker, R.id.cover3);        // a cover page with title and subtitle
        ((android.widget.EditText) maker.findViewById(R.id.title)).setText("Trip");
        tap(maker, R.id.nextButton);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(maker, R.id.nullImport);
        // Peek leaves the pick request queued; receiveResult matches the reply to the request code
        // of that same intent.
        Intent pick = shadowOf(maker).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent().setType("image/jpeg");
        // Three photos of different shapes (600x400 landscape, 300x500 portrait, 200x200 square)
        // come back as one ClipData, the way a multi-select pick returns them.
        ClipData clip = ClipData.newRawUri("photos", photo("a.jpg", 600, 400));
        clip.addItem(new ClipData.Item(photo("b.jpg", 300, 500)));
        clip.addItem(new ClipData.Item(photo("c.jpg", 200, 200)));
        picked.setClipData(clip);
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
        // All three URIs reach the view model, not just the first clip item.
        assertEquals(3, maker.viewModel.getPickedUris().size());
        TextView selectAll = maker.findViewById(R.id.btnSelectAll);
        tap(maker, R.id.btnSelectAll);  // every photo ticked: the label offers the opposite
        assertEquals(maker.getString(R.string.btn_deselect_all), selectAll.getText().toString());
        // A second tap unticks every photo and the label returns to select-all.
        tap(maker, R.id.btnSelectAll);
        assertEquals(maker.getString(R.string.btn_select_all), selectAll.getText().toString());
        tap(maker, R.id.nextButton);    // preview
        tap(maker, R.id.nextButton);    // name and quality
        ((android.widget.EditText) maker.findViewById(R.id.fileName)).setText("holiday");
        tap(maker, R.id.middle);
        tap(maker, R.id.nextButton);    // create
        // Creation finishes after the click returns; await keeps idling the looper, up to 30 s,
        // until the status state reads 2, and only then is the file read.
        assertTrue(Backend.await(() -> maker.viewModel.getStatusState().getValue() == 2));
        File pdf = maker.viewModel.getPdfFile();
        assertEquals("holiday.pdf", pdf.getName());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
            // Expected image count per page: the cover has none, page 2 holds two photos and page
            // 3 the one left over, so 0 + 2 + 1 makes the three photos.
            int[] images = {0, 2, 1};
            for (int i = 0; i < 3; i++) {
                PDRectangle box = doc.getPage(i).getMediaBox();
                // Landscape swaps A5's sides: portrait A5 is about 420 x 595 points, so the page
                // must be about 595 wide and 420 high, each within half a point.
                assertEquals("A5 landscape", PDRectangle.A5.getHeight(), box.getWidth(), 0.5f);
                assertEquals("A5 landscape", PDRectangle.A5.getWidth(), box.getHeight(), 0.5f);
                int count = 0;
                PDResources resources = doc.getPage(i).getResources();
                // Counts only image XObjects among the page's resources; a form XObject there
                // would not add to the count.
                for (COSName name : resources.getXObjectNames()) {
                    count += resources.getXObject(name) instanceof PDImageXObject ? 1 : 0;
                }
                assertEquals("images on page " + (i + 1), images[i], count);
            }
            PDFTextStripper cover = new PDFTextStripper();
            // setEndPage(1) limits text extraction to page 1, so the title must be on the cover
            // and not anywhere else.
            cover.setEndPage(1);
            assertTrue(cover.getText(doc).contains("Trip"));
        }
        // chooser() waits for a chooser whose wrapped intent is ACTION_VIEW; the wrapped intent's
        // type is what is checked.
        assertEquals("application/pdf", chooser(Intent.ACTION_VIEW).getType());   // the result is shown

        // Share is tapped on the finished screen; the shared URI's path must end with the name
        // typed earlier.
        tap(maker, R.id.btnShare);
        Uri shared = chooser(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(shared), shared.getPath().endsWith("/holiday.pdf"));

        ((android.widget.EditText) maker.findViewById(R.id.fileName)).setText("trip");   // made again
        // Sharing after the name is changed: the shared path and the cache file both carry the new
        // name, and the file must not be empty.
        tap(maker, R.id.btnShare);
        shared = chooser(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(shared), shared.getPath().endsWith("/trip.pdf"));
        assertTrue(new File(maker.getCacheDir(), "trip.pdf").length() > 0);
    }

    /** No photos and no cover: the preview says there is nothing, and finishing opens no PDF. */
    @Test
    public void pdfFromNoPhotosShowsTheEmptyMessage() {
        member();
        PdfCreationActivity maker = pdfMaker();
        // With no layout choice the first next goes straight to the cover step.
        tap(maker, R.id.nextButton);    // cover
        tap(maker, R.id.cover1);        // no cover page
        tap(maker, R.id.nextButton);    // photos: none picked
        tap(maker, R.id.nextButton);    // preview
        TextView msg = maker.findViewById(R.id.msg);
        String empty = maker.getString(R.string.lb_data_empty);
        // The empty message must be both set and visible; it appears after the preview loads,
        // hence the wait.
        assertTrue(Backend.await(() -> empty.contentEquals(msg.getText()) && msg.isShown()));
        tap(maker, R.id.nextButton);    // name and quality
        tap(maker, R.id.nextButton);    // finish
        // Finishing with nothing to print ends at status 3 with the loading dialog gone.
        assertTrue(Backend.await(() -> LoadingDialog.instance == null
                && maker.viewModel.getStatusState().getValue() == 3));
        // Drains every started intent and fails on any chooser, so no PDF was offered to view or
        // share.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue("nothing opened: " + next, !Intent.ACTION_CHOOSER.equals(next.getAction()));
        }
    }

    /** Landscape A5, the logo cover: the 100x100 logo is centred at 80% of the height, inside the page. */
    @Test
    public void pdfLogoCoverCentresTheLogoOnThePage() throws Exception {
        member();
        PdfCreationActivity maker = pdfMaker();
        tap(maker, R.id.layoutHorizontal);
        tap(maker, R.id.a5);
        tap(maker, R.id.nextButton);
        tap(maker, R.id.cover9);        // title, picture and a centred logo
        ((android.widget.EditText) maker.findViewById(R.id.title)).setText("Trip");
        tap(maker, R.id.nextButton);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(maker.findViewById(R.id.headImg).isShown());
        // The logo is picked through the image view; a single pick comes back in the intent's
        // data, not as ClipData.
        tap(maker, R.id.headImg);       // the logo
        Intent pick = shadowOf(maker).peekNextStartedActivityForResult().intent;
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("logo.jpg", 80, 80)));
        idle();
        assertNotNull(maker.viewModel.getPickedUri().getValue());
        // The step tab jumps straight to name and quality, skipping the photo and preview steps.
        tap(maker, R.id.shareTab);      // name and quality
        ((android.widget.EditText) maker.findViewById(R.id.fileName)).setText("logo");
        tap(maker, R.id.nextButton);    // create
        assertTrue(Backend.await(() -> maker.viewModel.getStatusState().getValue() == 2));
        try (PDDocument doc = PDDocument.load(maker.viewModel.getPdfFile())) {
            PDPage page = doc.getPage(0);
            List<Matrix> images = new ArrayList<>();
            // Records the current transformation matrix at each drawImage; the path callbacks do
            // nothing because only where images are placed matters.
            new PDFGraphicsStreamEngine(page) {
                @Override public void drawImage(PDImage image) { images.add(getGraphicsState().getCurrentTransformationMatrix()); }
                @Override public void appendRectangle(Point2D p0, Point2D p1, Point2D p2, Point2D p3) { }
                @Override public void clip(int windingRule) { }
                @Override public void moveTo(float x, float y) { }
                @Override public void lineTo(float x, float y) { }
                @Override public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { }
                @Override public Point2D getCurrentPoint() { return new Point2D.Float(); }
                @Override public void closePath() { }
                @Override public void endPath() { }
                @Override public void strokePath() { }
                @Override public void fillPath(int windingRule) { }
                @Override public void fillAndStrokePath(int windingRule) { }
                @Override public void shadingFill(COSName shadingName) { }
            }.processPage(page);
            // Exactly one image is drawn: the logo, since this run picked no photos.
            assertEquals(1, images.size());
            Matrix logo = images.get(0);
            float height = page.getMediaBox().getHeight();
            // The 80 px logo is drawn 100 points tall, so its size comes from the layout, not from
            // the file.
            assertEquals(100f, logo.getScaleY(), 0.5f);
            // translateY is the logo's bottom edge, and adding half of 100 gives its centre; on A5
            // landscape (about 420 high) the centre must sit near 0.8 x 420, about 336.
            assertEquals("logo centre", height * 0.8f, logo.getTranslateY() + 50f, 0.5f);
            // Top edge is bottom + 100; with a centre of about 336 it is about 386, under the page
            // height of about 420.
            assertTrue("logo inside the page", logo.getTranslateY() + 100f <= height);
        }
    }

    /** Previous goes one step back, also after a step tab jumped ahead; on the layout it leaves. */
    @Test
    public void pdfMakerPreviousGoesOneStepBack() {
        member();
        PdfCreationActivity maker = pdfMaker();
        // Starts from the last step, reached by the step tab, so each back press must undo one
        // step, not jump back to where the tab was tapped.
        tap(maker, R.id.shareTab);
        // Destinations expected after each back press, from the step before the last down to the
        // layout step.
        for (int step : new int[]{R.id.pdfPreviewFragment, R.id.pdfPhotoFragment, R.id.pdfCoverFragment, R.id.pdfLayoutFragment}) {
            tap(maker, R.id.backButton);
            assertEquals(maker.getResources().getResourceEntryName(step),
                    step, maker.navController.getCurrentDestination().getId());
        }
        // One more back on the layout step finishes the activity.
        tap(maker, R.id.backButton);
        assertTrue(maker.isFinishing());
    }

    private static PdfCreationActivity pdfMaker() {
        // Main screen first; its PDF production button starts the PDF maker screen that is
        // returned.
        MainActivity main = Screens.main();
        main.findViewById(R.id.btnPdfProduction).performClick();
        return Screens.follow(PdfCreationActivity.class);
    }

    @Test
    public void ocrWordFromTwoShotsSubmitsAWordJob() throws Exception {
        member();
        MainActivity main = Screens.main();
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before the capture screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity camera = capture(main, R.id.btnOcrDoc);
        try {
            // Each shot gets its own printed page, set just before its capture tap, so the result
            // can show both texts.
            System.setProperty("camera.picture", printed("one.jpg", "FIRST PAGE").getPath());
            tap(camera, R.id.button_camera_capture);
            System.setProperty("camera.picture", printed("two.jpg", "SECOND PAGE").getPath());
            tap(camera, R.id.button_camera_capture);
        } finally {
            System.clearProperty("camera.picture");
        }
        // The counter confirms both captures were taken before the preview is opened.
        assertEquals("2", ((TextView) camera.findViewById(R.id.textpiccounter)).getText().toString());
        tap(camera, R.id.imagepreview);
        PicListActivity list = Screens.follow(PicListActivity.class);
        // The list opens on the first of the two pages.
        assertEquals("1/2", ((TextView) list.findViewById(R.id.pagetextView)).getText().toString());
        tap(list, R.id.button_finish);

        // Waits for a SubmitJob request sent under this member's uid; the spaces around u= stop a
        // uid that merely starts with the same digits from matching.
        assertTrue(Backend.await(() -> Backend.line("/jobtask/SubmitJob").contains(" u=" + AppContextHolder.credential.uid + " ")));
        String shots = "/" + AppContextHolder.credential.uid + "/ocr_";
        // Upload keys contain /<uid>/ocr_; exactly two PUT lines means each shot was uploaded
        // once.
        long uploads = Backend.get().log().stream().filter(l -> l.contains(" PUT /oss/") && l.contains(shots)).count();
        assertEquals("both shots uploaded", 2, uploads);
        String task = Backend.line("/user/RequestTask");
        // The RequestTask line carries the shot paths JSON-escaped, with each slash written as \/,
        // so the prefix is matched in that form.
        assertTrue(task, task.contains(" tasktype=ocr_word") && task.contains(shots.replace("/", "\\/")));
        String job = Backend.line("/jobtask/SubmitJob");
        // A Word job: the word file tag and a .docx output named in the job line.
        assertTrue(job, job.contains("\"priratra_fileTag\":\"word\"") && job.contains(".docx"));
        // Downloads the result file the job line names; the OCR text of both pages must be in it.
        String text = result(job, ".docx");
        assertTrue(text, text.contains("FIRST PAGE") && text.contains("SECOND PAGE"));
        assertTrue(camera.isFinishing() && list.isFinishing());
        // Waits for a start of MainActivity, discarding other intents on the way; its toList extra
        // must be true.
        Intent back = started(i -> i.getComponent() != null
                && MainActivity.class.getName().equals(i.getComponent().getClassName()));
        assertTrue(back.getBooleanExtra("toList", false));
    }

    /** Cancelling the capture goes back to the main screen; a table shot then ends in an Excel job. */
    @Test
    public void ocrExcelCaptureCancelsToMainOrSubmitsAnExcelJob() throws Exception {
        member();
        MainActivity main = Screens.main();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The first capture screen is only cancelled, to check that the back button leaves nothing
        // else started.
        CaptureActivity cancelled = capture(main, R.id.btnOcrExcel);
        tap(cancelled, R.id.button_camera_back);
        assertTrue(cancelled.isFinishing());
        assertTrue(!main.isFinishing());
        // Nothing was started after the cancel: back just finishes the capture screen.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        CaptureActivity camera = capture(main, R.id.btnOcrExcel);
        try {
            System.setProperty("camera.picture", printed("table.jpg", "TOTAL 42").getPath());
            tap(camera, R.id.button_camera_capture);
        } finally {
            System.clearProperty("camera.picture");
        }
        assertEquals("1", ((TextView) camera.findViewById(R.id.textpiccounter)).getText().toString());
        tap(camera, R.id.imagepreview);             // one shot: the list opens it for cropping
        // With one shot the list opens the edit screen; its crop button submits the job.
        tap(Screens.follow(PicEditActivity.class), R.id.button_crop);
        assertTrue(Backend.await(() -> Backend.line("/jobtask/SubmitJob").contains(".xlsx")));
        String task = Backend.line("/user/RequestTask");
        assertTrue(task, task.contains(" tasktype=ocr_excel"));
        String job = Backend.line("/jobtask/SubmitJob");
        assertTrue(job, job.contains(" u=" + AppContextHolder.credential.uid + " ")
                && job.contains(" filename=" + app.getString(R.string.lb_ocr_excel) + " "));
        String text = result(job, ".xlsx");
        assertTrue(text, text.contains("TOTAL 42"));
    }

    /** Home's OCR button, then the new-file dialog's OCR [entry]: the camera screen it opens. */
    private static CaptureActivity capture(MainActivity main, int entry) {
        // Home's OCR button opens the new-file dialog; the entry clicked inside it opens the
        // capture screen.
        tap(main, R.id.btnOcr);
        shown(main, NewFileDialog.class).getDialog().findViewById(entry).performClick();
        return Screens.follow(CaptureActivity.class);
    }

    /**
     * The single-shot entries: the shot goes straight to the edit screen (rotate, crop), and the
     * text entry's job is named text recognition (the handwriting entry passes the other flag).
     */
    @Test
    public void ocrTextShotIsRotatedCroppedAndNamedTextRecognition() throws Exception {
        member();
        MainActivity main = Screens.main();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Set before the capture screen opens and kept for the whole flow; the finally clears it
        // even when an assert fails.
        System.setProperty("camera.picture", photo("page.jpg", 600, 400).getPath());
        try {
            CaptureActivity camera = capture(main, R.id.btnOcrTxt);
            tap(camera, R.id.button_camera_capture);
            PicEditActivity edit = Screens.follow(PicEditActivity.class);
            CropImageView crop = edit.findViewById(R.id.smart_iv_crop);
            // The camera picture arrives unchanged: 600 wide, as photo() drew it.
            assertEquals(600, crop.getBitmap().getWidth());
            tap(edit, R.id.button_rotate_right);
            // A right rotation of 600x400 gives 400 wide; the wait covers a rotation that does not
            // finish within the tap.
            assertTrue(Backend.await(() -> crop.getBitmap().getWidth() == 400));
            tap(edit, R.id.button_crop);
        } finally {
            System.clearProperty("camera.picture");
        }

        assertTrue(Backend.await(() -> Backend.line("/jobtask/SubmitJob").contains(" u=" + AppContextHolder.credential.uid + " ")));
        String task = Backend.line("/user/RequestTask");
        assertTrue(task, task.contains(" tasktype=ocr_text"));
        String job = Backend.line("/jobtask/SubmitJob");
        assertTrue(job, job.contains(" filename=" + app.getString(R.string.lb_ocr_text) + " "));
        // Finds the last PUT of this uid's ocr_ key; the key is the text between " PUT /oss/" and
        // the next space.
        String upload = null;
        for (String line : Backend.get().log()) {
            if (line.contains(" PUT /oss/") && line.contains("/" + AppContextHolder.credential.uid + "/ocr_")) {
                upload = line.split(" PUT /oss/")[1].split(" ")[0];
            }
        }
        assertNotNull(upload);
        // Reads the uploaded shot back from the backend's store directory on disk.
        BufferedImage sent = ImageIO.read(Backend.get().storeDir().resolve(upload).toFile());
        // 400 wide and 600 high: the upload holds the rotated picture, not the original 600x400.
        assertEquals(400, sent.getWidth());
        assertEquals(600, sent.getHeight());
    }

    /**
     * A guest login that holds a paid membership (an order the stand-in marks paid). Made after this
     * run's config load and before the main screen asks for anything that needs a login, so no late
     * reply (403 or an older user info) undoes it. The account object outlives a test: logged out first.
     */
    private static void member() {
        AccountManager account = AccountManager.getInstance();
        // The AccountManager singleton keeps its login from an earlier test, so it is logged out
        // first.
        account.logout();
        String device = " d=" + AppContextHolder.deviceId() + " ";
        // Waits for this device's config request and a loaded user before anything else is sent.
        assertTrue(Backend.await(() -> Backend.line("/pub/Cfg3").contains(device) && account.user != null));
        // No request may still be in flight: a late 403 reply would clear the login made next.
        Backend.settle();
        AtomicReference<Object> done = new AtomicReference<>();
        account.uuidLogin(Backend.callback(done));
        assertTrue(Backend.await(() -> done.get() != null && AppContextHolder.credential.uid > 0));
        // An order for this uid is created on the backend and marked paid, which should make the
        // next user-info fetch report a valid membership.
        Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, 299));
        // Cleared so the same holder can catch the next callback.
        done.set(null);
        account.fetchUserInfo(Backend.callback(done));
        assertTrue(Backend.await(() -> done.get() != null && Boolean.TRUE.equals(account.isMemberValid())));
    }

    /** A photo of a page printed with [text] in the app's font, black on white. */
    private static Uri printed(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        // 900x300 RGB without alpha, which the JPEG writer accepts; filled white before the black
        // text.
        BufferedImage image = new BufferedImage(900, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 900, 300);
        g.setColor(java.awt.Color.BLACK);
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Loads the app's TrueType font from the source tree, relative to the working directory,
        // at 64 pt; the baseline is at y = 180.
        g.setFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, new File("src/main/res/raw/font.ttf")).deriveFont(64f));
        g.drawString(text, 60, 180);
        g.dispose();
        // ImageIO.write returns false when no JPEG writer takes the image, so the result is
        // asserted.
        assertTrue(ImageIO.write(image, "jpg", file));
        return Uri.fromFile(file);
    }

    /** The text of the result file ending in [ext] that a logged /jobtask/SubmitJob line names. */
    private static String result(String job, String ext) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(http[^\"]+" + java.util.regex.Pattern.quote(ext) + ")\"").matcher(job.replace("\\/", "/"));
        assertTrue(job, m.find());
        try (java.io.InputStream in = new java.net.URL(m.group(1)).openStream()) {
            // Bytes decoded as UTF-8; the callers search the result for plain ASCII text.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * A JPEG photo of the given size, with a gradient so it is neither blank nor uniform.
     */
    private static Uri photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red rises with x and green with y, blue stays 0: for a 600-wide photo, x = 300
                // gives red 300*255/600 = 127.
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8);
            }
        }
        assertTrue(ImageIO.write(image, "jpg", file));
        return Uri.fromFile(file);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Idles first so pending fragment transactions commit; only the activity's top-level
        // fragments are searched, and none found throws.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Waits for the app to ask for a screen that matches; that request (earlier ones are dropped). */
    private static Intent started(Predicate<Intent> wanted) {
        AtomicReference<Intent> found = new AtomicReference<>();
        Backend.await(() -> {
            // Each poll drains every queued started intent; non-matching ones are dropped, and the
            // last match seen is kept.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) {
                    found.set(next);
                }
            }
            return found.get() != null;
        });
        // Fails when no matching start came within the wait.
        assertNotNull("the screen was asked for", found.get());
        return found.get();
    }

    /** Waits for the app to offer a chooser for an intent with that action; the offered intent. */
    private static Intent chooser(String action) {
        // Matches a chooser whose EXTRA_INTENT has the given action, then returns that wrapped
        // intent.
        return started(i -> Intent.ACTION_CHOOSER.equals(i.getAction())
                && i.getParcelableExtra(Intent.EXTRA_INTENT) != null
                && action.equals(((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction()))
                .getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void tap(Activity activity, int id) {
        // Idles before looking up the view, so posted work has run and the view is attached.
        idle();
        android.view.View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id) + " shown", view);
        // performClick returns true only when a click listener ran, so a view that ignores taps
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // idle() runs the tasks due now without moving the clock, unlike Backend.await, which
        // advances it.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
