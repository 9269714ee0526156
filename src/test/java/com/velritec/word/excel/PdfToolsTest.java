package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.activity.PdfDeleteActivity;
import com.velritec.excel2.ui.activity.PdfMergeActivity;
import com.velritec.excel2.ui.activity.PdfOcrActivity;
import com.velritec.excel2.ui.activity.PdfToolsActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog2.ProgressDialogHelper;
import appcontext.AppContextHolder;
import callbacks.FileCallback;

/** The PDF tools screen and its jobs, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {shell.ShadowPdfRenderer.class, shell.ShadowPdfRenderer.ShadowPage.class})
public class PdfToolsTest {

    private static final int[] TOOLS = {
        R.id.back, R.id.txt2pdf, R.id.pdfLock, R.id.pdfUnlock, R.id.pdfMerge, R.id.pdfDelete, R.id.pdfOcr,
        R.id.pdf2word, R.id.pdf2excel, R.id.pdf2ppt, R.id.pdf2img, R.id.pdf2txt, R.id.pdfCreation,
        R.id.word2pdf, R.id.excel2pdf, R.id.ppt2pdf
    };

    /** The Home tab's PDF tools button opens the tools screen with its 16 buttons. */
    @Test
    public void homeButtonOpensTheToolsScreen() throws Exception {
        login(false);
        MainActivity main = Screens.main();
        tap(main, R.id.btnPdfTools);
        awaitScreen(PdfToolsActivity.class);
        PdfToolsActivity tools = Screens.follow(PdfToolsActivity.class);
        for (int id : TOOLS) {
            assertTrue(tools.getResources().getResourceEntryName(id), tools.findViewById(id).hasOnClickListeners());
        }
        tap(tools, R.id.back);
        assertTrue(tools.isFinishing());
    }

    /** PDF -> Word on a PDF job (doc menu "more"): a pdf2word task on its URL, then a job with the result. */
    @Test
    public void pdfToWordConvertsTheJobsPdf() throws Exception {
        String url = Backend.store("pdftools/report.pdf", pdf("Quarterly report", "Page two"));
        PdfToolsActivity tools = toolsFor(url);
        String name = ((android.widget.TextView) tools.findViewById(R.id.title)).getText().toString();
        assertTrue(name, name.startsWith("job"));   // the job's name, not its file's
        tap(tools, R.id.pdf2word);
        assertTrue("progress shown", Backend.await(() -> ProgressDialogHelper.dialog != null && ProgressDialogHelper.dialog.isShowing()));
        Intent list = awaitScreen(MainActivity.class);
        assertNull(ProgressDialogHelper.dialog);
        assertTrue(task("pdf2word").contains("\"url\":\"" + url + "\""));
        String job = job();
        assertTrue(job, job.contains("jobtype=31") && job.contains("filename=" + name + "-"));
        assertTrue(fetch(resultUrl(job, ".docx")).contains("Quarterly report"));
        assertTrue(list.getBooleanExtra("toList", false));
    }

    /** PDF -> Excel/PPT/TXT: the buttons that differ from PDF -> Word only by task type, each on the job's PDF. */
    @Test
    public void pdfToExcelPptAndTextConvertTheJobsPdf() throws Exception {
        String url = Backend.store("pdftools/sales.pdf", pdf("Sales by region", "North and south"));
        PdfToolsActivity tools = toolsFor(url);
        Object[][] buttons = {{R.id.pdf2excel, "pdf2excel", ".xlsx"}, {R.id.pdf2ppt, "pdf2ppt", ".pptx"}, {R.id.pdf2txt, "pdf2txt", ".txt"}};
        for (Object[] b : buttons) {
            tap(tools, (int) b[0]);
            awaitScreen(MainActivity.class);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // the next button starts afresh
            assertTrue(task((String) b[1]).contains("\"url\":\"" + url + "\""));
            String job = job();
            assertTrue(job, job.contains("jobtype=31"));
            String result = fetch(resultUrl(job, (String) b[2]));
            assertTrue(b[1] + ": " + result, result.contains("Sales by region") && result.contains("North and south"));
        }
    }

    /** Excel/PPT/TXT -> PDF: like Word -> PDF, each picked file of its own type (picker MIME type), sheet cells too, becomes a PDF job. */
    @Test
    public void excelPptAndTextToPdfConvertThePickedFiles() throws Exception {
        PdfToolsActivity tools = toolsFromHome();
        Object[][] buttons = {
            {R.id.excel2pdf, "excel2pdf", zip("budget.xlsx", "xl/sharedStrings.xml", "<sst><si><t>Budget lines</t></si></sst>",
                "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row><c t=\"s\"><v>0</v></c></row><row><c t=\"inlineStr\"><is><t>Travel"
                + "</t></is></c><c><f>SUM(C2:C9)</f><v>1250</v></c></row></sheetData></worksheet>"),
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "Budget lines Travel 1250"},
            {R.id.ppt2pdf, "ppt2pdf", zip("roadmap.pptx", "ppt/slides/slide1.xml", "<p:sld><a:p><a:r><a:t>Roadmap slide</a:t></a:r></a:p></p:sld>"),
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", "Roadmap slide"},
            {R.id.txt2pdf, "txt2pdf", local("notes.txt", "Plain notes".getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "text/plain", "Plain notes"},
        };
        for (Object[] b : buttons) {
            File file = (File) b[2];
            tap(tools, (int) b[0]);
            Intent picker = pick(tools, file);
            assertTrue(java.util.Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains((String) b[3]));
            awaitScreen(MainActivity.class);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String base = file.getName().substring(0, file.getName().indexOf('.'));
            assertTrue(task((String) b[1]).contains("/" + base + "-"));
            String job = job();
            assertTrue(job, job.contains("jobtype=30"));
            assertTrue(b[1] + "", text(download(resultUrl(job, ".pdf")), "").replaceAll("\\s+", " ").contains((String) b[4]));
        }
    }

    /** To PDF from Home: to-PDF in the menu of a member's Word, Excel, PPT or text job makes a PDF job of its file. */
    @Test
    public void jobMenuToPdfConvertsOfficeAndTextJobs() throws Exception {
        Object[][] jobs = {
            {"word", "word2pdf", docx("letter.docx", "Dear reader"), "Dear reader"},
            {"excel", "excel2pdf", zip("budget.xlsx", "xl/sharedStrings.xml", "<sst><si><t>Budget lines</t></si></sst>"), "Budget lines"},
            {"ppt", "ppt2pdf", zip("roadmap.pptx", "ppt/slides/slide1.xml", "<p:sld><a:p><a:r><a:t>Roadmap slide</a:t></a:r></a:p></p:sld>"), "Roadmap slide"},
            {"txt", "txt2pdf", local("notes.txt", "Plain notes".getBytes(java.nio.charset.StandardCharsets.UTF_8)), "Plain notes"},
        };
        login(true);
        for (Object[] j : jobs) {
            File file = (File) j[2];
            String url = Backend.store("home/" + file.getName(), Files.readAllBytes(file.toPath()));
            MainActivity main = homeMenu((String) j[0], url);
            tap(dialog(main).getDialog(), R.id.toPdf);
            awaitScreen(MainActivity.class);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(task((String) j[1]).contains("\"url\":\"" + url + "\""));
            String job = job();
            assertTrue(job, job.contains("jobtype=30"));
            String text = text(download(resultUrl(job, ".pdf")), "");
            assertTrue(j[1] + ": " + text, text.contains((String) j[3]));
        }
    }

    /** PDF -> images: the bottom menu's first entry runs pdf2img; a job with one PNG per page. */
    @Test
    public void pdfToImagesMakesOnePicturePerPage() throws Exception {
        String url = Backend.store("pdftools/three.pdf", pdf("one", "two", "three"));
        PdfToolsActivity tools = toolsFor(url);
        tap(tools, R.id.pdf2img);
        assertTrue(Backend.await(() -> tools.getSupportFragmentManager().getFragments().size() > 0));
        ((ViewGroup) dialog(tools).getDialog().findViewById(R.id.btnGroup)).getChildAt(0).performClick();
        awaitScreen(MainActivity.class);
        assertTrue(task("pdf2img").contains("three.pdf"));
        String job = job();
        assertTrue(job, job.contains("jobtype=32"));
        HashMap<String, String> newest = new HashMap<>();
        newest.put("psize", "1");
        Object jobs = answer(done -> BusinessApi.getInstance().api.request(done, "/jobtask/JobList", newest));
        Matcher m = Pattern.compile("\"result_url\":\"([^\"]+)\"").matcher(String.valueOf(jobs).replace("\\/", "/"));
        int pages = 0;
        while (m.find()) {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(download(m.group(1))));
            assertTrue(m.group(1), image.getWidth() < image.getHeight());
            pages++;
        }
        assertEquals(String.valueOf(jobs), 3, pages);
    }

    /** PDF -> images on a file the server cannot read: PDF -> images says the task failed, makes no job and closes its progress. */
    @Test
    public void pdfToImagesSaysWhenTheTaskFails() throws Exception {
        PdfToolsActivity tools = toolsFor(Backend.store("pdftools/broken.pdf", "not a PDF".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        int jobs = count("/jobtask/SubmitJob");
        ShadowToast.reset();
        tap(tools, R.id.pdf2img);
        assertTrue(Backend.await(() -> tools.getSupportFragmentManager().getFragments().size() > 0));
        ((ViewGroup) dialog(tools).getDialog().findViewById(R.id.btnGroup)).getChildAt(0).performClick();
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(tools.getString(R.string.lb_operation_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(jobs, count("/jobtask/SubmitJob"));
        assertNull(ProgressDialogHelper.dialog);
    }

    /** PDF from photos, from the tools screen: "PDF creation" opens the photo-to-PDF maker (its run: CreateAndOcrTest). */
    @Test
    public void pdfCreationOpensThePhotoMaker() throws Exception {
        tap(toolsFromHome(), R.id.pdfCreation);
        awaitScreen(com.velritec.excel2.ui.activity.PdfCreationActivity.class);
    }

    /** Word -> PDF from the tools screen: the system picker's .docx is uploaded, converted, kept as a job. */
    @Test
    public void wordToPdfConvertsThePickedDocument() throws Exception {
        PdfToolsActivity tools = toolsFromHome();
        tap(tools, R.id.word2pdf);
        Intent picker = pick(tools, docx("minutes.docx", "Minutes of the meeting"));
        assertTrue(java.util.Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
                .contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document"));
        awaitScreen(MainActivity.class);
        assertTrue(task("word2pdf").contains("/minutes-"));
        String job = job();
        assertTrue(job, job.contains("jobtype=30") && job.contains("filename=minutes-Word to PDF "));
        assertTrue(text(download(resultUrl(job, ".pdf")), "").contains("Minutes of the meeting"));
    }

    /** PDF -> images: the bottom menu's "one long image" runs pdf2longimg; a job with one PNG. */
    @Test
    public void pdfToLongImageMakesOnePicture() throws Exception {
        String url = Backend.store("pdftools/two.pdf", pdf("one", "two"));
        PdfToolsActivity tools = toolsFor(url);
        tap(tools, R.id.pdf2img);
        assertTrue(Backend.await(() -> tools.getSupportFragmentManager().getFragments().size() > 0));
        ViewGroup rows = dialog(tools).getDialog().findViewById(R.id.btnGroup);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        awaitScreen(MainActivity.class);
        assertTrue(task("pdf2longimg").contains("two.pdf"));
        String job = job();
        assertTrue(job, job.contains("jobtype=32"));
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(download(resultUrl(job, ".png"))));
        assertTrue(image.getHeight() > 2 * image.getWidth());
    }

    /** Encrypt asks for a password and gives a PDF that opens only with it. */
    @Test
    public void encryptAsksForThePassword() throws Exception {
        String url = Backend.store("pdftools/secret.pdf", pdf("top secret"));
        PdfToolsActivity tools = toolsFor(url);
        tap(tools, R.id.pdfLock);
        password(tools, "s3cret");
        awaitScreen(MainActivity.class);
        assertTrue(task("pdf_encrypt").contains("\"password\":\"s3cret\""));
        String locked = resultUrl(job(), ".pdf");
        assertTrue(text(download(locked), "s3cret").contains("top secret"));
        try {
            text(download(locked), "");
            org.junit.Assert.fail("opens without the password");
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException expected) {
            // locked
        }
    }

    /** Decrypt: a wrong password is told and asked again, with no task sent; the right one unlocks. */
    @Test
    public void decryptRefusesAWrongPassword() throws Exception {
        PdfToolsActivity tools = toolsFor(Backend.store("pdftools/locked.pdf", locked(pdf("for your eyes only"), "right")));
        int tasks = count("/user/RequestTask");
        ShadowToast.reset();
        tap(tools, R.id.pdfUnlock);
        password(tools, "wrong");
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(tools.getString(R.string.lb_password_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(tasks, count("/user/RequestTask"));

        password(tools, "right");
        awaitScreen(MainActivity.class);
        assertTrue(task("pdf_decrypt").contains("\"password\":\"right\""));
        String job = job();
        assertTrue(job, job.contains("-Decrypt PDF "));
        assertTrue(text(download(resultUrl(job, ".pdf")), "").contains("for your eyes only"));
    }

    /** Merge with a locked PDF: its password is asked (a wrong one told and asked again), then its pages are merged. */
    @Test
    public void mergeAsksForALockedPdfsPassword() throws Exception {
        PdfMergeActivity merge = merge("open");
        tap(merge, R.id.addFile);
        pick(merge, local("shut.pdf", locked(pdf("shut"), "key")));
        ShadowToast.reset();
        password(merge, "nope");
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(merge.getString(R.string.lb_password_wrong), ShadowToast.getTextOfLatestToast());
        password(merge, "key");
        assertTrue(Backend.await(() -> merge.files.size() == 2));
        tap(merge, R.id.merge);
        awaitScreen(MainActivity.class);
        Matcher m = Pattern.compile("jobresult=\\[\"([^\"]+)\"").matcher(job());
        assertTrue(m.find());
        assertEquals("open\nshut", text(download(m.group(1)), "").trim());
    }

    /** Merge starts with the job's PDF; two picked files are added, the last dragged to the top, one removed. */
    @Test
    public void mergeKeepsTheListOrder() throws Exception {
        PdfMergeActivity merge = merge("first");
        RecyclerView list = merge.findViewById(R.id.fileList);
        tap(merge, R.id.addFile);
        pick(merge, local("second.pdf", pdf("second")));
        assertTrue(Backend.await(() -> merge.files.size() == 2));
        tap(merge, R.id.addFile);
        pick(merge, local("third.pdf", pdf("third")));
        assertTrue(Backend.await(() -> merge.files.size() == 3 && list.getChildCount() == 3));
        assertTrue(merge.findViewById(R.id.merge).isEnabled());

        new app.pdf.ItemMoveCallback(0, merge).onMove(list, holder(list, 2), holder(list, 0));
        idle();
        holder(list, 1).itemView.findViewById(R.id.delete).performClick();   // "first"
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        tap(merge, R.id.merge);
        awaitScreen(MainActivity.class);
        String job = job();
        assertTrue(job, job.contains("jobtype=33"));
        Matcher m = Pattern.compile("jobresult=\\[\"([^\"]+)\"").matcher(job);
        assertTrue(job, m.find());
        assertEquals("third\nsecond", text(download(m.group(1)), "").trim());
    }

    /** The merge screen, opened from the PDF tools of a job's PDF with the page text [text]; it lists that PDF. */
    private static PdfMergeActivity merge(String text) throws Exception {
        PdfToolsActivity tools = toolsFor(Backend.store("pdftools/" + text + ".pdf", pdf(text)));
        tap(tools, R.id.pdfMerge);
        awaitScreen(PdfMergeActivity.class);
        PdfMergeActivity merge = Screens.follow(PdfMergeActivity.class);
        assertTrue(Backend.await(() -> merge.files.size() == 1));
        return merge;
    }

    /** Page delete on the job's PDF: the picked pages go, the screen shows the rest, save makes it a job. */
    @Test
    public void pageDeleteSavesTheRemainingPages() throws Exception {
        PdfToolsActivity tools = toolsFor(Backend.store("pdftools/pages.pdf", pdf("alpha", "beta", "gamma", "delta")));
        tap(tools, R.id.pdfDelete);
        awaitScreen(PdfDeleteActivity.class);
        PdfDeleteActivity delete = Screens.follow(PdfDeleteActivity.class);
        RecyclerView grid = delete.findViewById(R.id.pageList);
        assertTrue(Backend.await(() -> grid.getChildCount() == 4));
        holder(grid, 0).itemView.performClick();
        holder(grid, 2).itemView.performClick();
        tap(delete, R.id.action);
        assertTrue(Backend.await(() -> grid.getAdapter().getItemCount() == 2));
        tap(delete, R.id.save);
        awaitScreen(MainActivity.class);
        String job = job();
        Matcher m = Pattern.compile("jobresult=\\[\"([^\"]+)\"").matcher(job);
        assertTrue(job, m.find());
        assertEquals("beta\ndelta", text(download(m.group(1)), "").trim());
    }

    /** Page delete with a locked PDF: the screen asks for its password and shows its pages. */
    @Test
    public void pageDeleteAsksForALockedPdfsPassword() throws Exception {
        PdfToolsActivity tools = toolsFor(Backend.store("pdftools/shut.pdf", locked(pdf("alpha", "beta"), "key")));
        tap(tools, R.id.pdfDelete);
        awaitScreen(PdfDeleteActivity.class);
        PdfDeleteActivity delete = Screens.follow(PdfDeleteActivity.class);
        password(delete, "key");
        RecyclerView grid = delete.findViewById(R.id.pageList);
        assertTrue(Backend.await(() -> grid.getChildCount() == 2));
    }

    /** Page text: the selected pages only go to a pdf2txt task; its text becomes a job. */
    @Test
    public void pageTextExtractsTheSelectedPages() throws Exception {
        PdfToolsActivity tools = toolsFor(Backend.store("pdftools/book.pdf", pdf("chapter one", "chapter two", "chapter three")));
        String name = ((android.widget.TextView) tools.findViewById(R.id.title)).getText().toString();
        tap(tools, R.id.pdfOcr);
        awaitScreen(PdfOcrActivity.class);
        PdfOcrActivity ocr = Screens.follow(PdfOcrActivity.class);
        RecyclerView grid = ocr.findViewById(R.id.pageList);
        assertTrue(Backend.await(() -> grid.getChildCount() == 3));
        holder(grid, 2).itemView.performClick();
        holder(grid, 1).itemView.performClick();
        tap(ocr, R.id.action);
        awaitScreen(MainActivity.class);
        task("pdf2txt");
        String job = job();
        assertTrue(job, job.contains("jobtype=31") && job.contains("filename=" + name + "-"));
        assertEquals("chapter two\nchapter three", fetch(resultUrl(job, ".txt")).trim());
    }

    // ---- helpers ----

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    private static int count(String path) {
        int n = 0;
        for (String line : Backend.get().log()) {
            if (line.contains(" " + path + " ")) {
                n++;
            }
        }
        return n;
    }

    private static byte[] locked(byte[] pdf, String password) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy policy =
                    new org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy(password, password,
                            new org.apache.pdfbox.pdmodel.encryption.AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** A file in the app's external storage, where the system picker finds it. */
    private static File local(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The tools screen without a preselected PDF, as a member opens it from Home. */
    private static PdfToolsActivity toolsFromHome() throws Exception {
        login(true);
        MainActivity main = Screens.main();
        tap(main, R.id.btnPdfTools);
        awaitScreen(PdfToolsActivity.class);
        return Screens.follow(PdfToolsActivity.class);
    }

    /** The tools screen for a PDF job holding [url]: the job's menu on Home, then "more". */
    private static PdfToolsActivity toolsFor(String url) throws Exception {
        login(true);
        MainActivity main = homeMenu("pdf", url);
        tap(dialog(main).getDialog(), R.id.more);
        awaitScreen(PdfToolsActivity.class);
        PdfToolsActivity tools = Screens.follow(PdfToolsActivity.class);
        assertEquals(url, tools.filePath);
        return tools;
    }

    /** A job of type [tag] holding [url]; the main screen with that job's menu open. */
    private static MainActivity homeMenu(String tag, String url) throws Exception {
        String name = "job" + System.nanoTime();
        submitJob(name, tag, url);
        MainActivity main = Screens.main();
        RecyclerView list = main.findViewById(R.id.recycler);
        AtomicReference<View> row = new AtomicReference<>();
        assertTrue("job listed", Backend.await(() -> {
            row.set(find(list, name));
            return row.get() != null;
        }));
        row.get().findViewById(R.id.more).performClick();
        idle();
        return main;
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return view instanceof RecyclerView ? group.getChildAt(i) : hit;
                }
            }
        }
        return null;
    }

    /** The last dialog fragment shown on [activity]. */
    private static DialogFragment dialog(FragmentActivity activity) {
        DialogFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                found = (DialogFragment) f;
            }
        }
        assertNotNull("a dialog is shown", found);
        return found;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits until the app asks for [screen] (other requests, such as the system picker, are passed over); left for Screens.follow. */
    private static Intent awaitScreen(Class<? extends Activity> screen) {
        AtomicReference<Intent> hit = new AtomicReference<>();
        Backend.await(() -> {
            for (Intent next; hit.get() == null && (next = started()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    hit.set(next);
                } else {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            return hit.get() != null;
        });
        assertNotNull(screen.getSimpleName() + " opened", hit.get());
        return hit.get();
    }

    /**
     * Before the app starts (its first list request then carries the login): a guest login; with
     * [member], one holding a paid membership (an order the stand-in marks paid). Requests still in
     * flight are let through first, and the login (answered on the HTTP threads) is awaited without
     * running the main looper.
     */
    private static void login(boolean member) throws InterruptedException {
        Backend.get();
        AccountManager account = AccountManager.getInstance();
        assertTrue("config loaded", Backend.await(() -> account.user != null));
        Backend.settle();
        account.memberInfo = null;   // a new process: no member loaded (the stored credential is already gone)
        assertEquals(Boolean.FALSE, answer(account::uuidLogin));
        assertTrue(AppContextHolder.credential.uid > 0 && account.memberInfo != null);
        if (member) {
            Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, 299));
            assertEquals(Boolean.TRUE, answer(account::fetchUserInfo));
            assertTrue(account.isMemberValid());
        }
    }

    /** Calls [call] with a callback and waits (main looper not run) for its answer. */
    private static Object answer(java.util.function.Consumer<FileCallback> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        call.accept(new FileCallback() {
            @Override
            public void onSuccess(Object value) {
                result.set(value);
                answered.countDown();
            }

            @Override
            public void onFailure(Object reason) {
                result.set("failed: " + reason);
                answered.countDown();
            }
        });
        assertTrue("answered", answered.await(15, java.util.concurrent.TimeUnit.SECONDS));
        return result.get();
    }


    /** A job of type [tag] (as an import leaves it) of the logged-in user, made through the app's API layer. */
    private static void submitJob(String name, String tag, String url) throws Exception {
        JSONArray params = new JSONArray().put(new JSONObject().put("priratra_fileTag", tag).put("url", url));
        Object reply = answer(done -> BusinessApi.getInstance().submitJob(name, 33, params, new JSONArray().put(url), done));
        assertTrue(String.valueOf(reply), reply instanceof JSONObject);
    }

    /** A PDF with one page per text. */
    private static byte[] pdf(String... pages) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 14);
                    cs.newLineAtOffset(72, 700);
                    cs.showText(text);
                    cs.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static String text(byte[] pdf, String password) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf, password)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        return c.getInputStream().readAllBytes();
    }

    private static String fetch(String url) throws Exception {
        return new String(download(url), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The logged /user/RequestTask of [type] (URLs unescaped). */
    private static String task(String type) {
        String line = Backend.line("/user/RequestTask").replace("\\/", "/");
        assertTrue(line, line.contains(" tasktype=" + type + " "));
        return line;
    }

    /** The last logged /jobtask/SubmitJob (URLs unescaped). */
    private static String job() {
        assertTrue(Backend.await(() -> Backend.logged("/jobtask/SubmitJob")));
        return Backend.line("/jobtask/SubmitJob").replace("\\/", "/");
    }

    /** The result URL ending in [ext] named in a logged /jobtask/SubmitJob line. */
    private static String resultUrl(String line, String ext) {
        Matcher m = Pattern.compile("jobresult=\\[\"([^\"]+" + Pattern.quote(ext) + ")\"").matcher(line);
        assertTrue(line, m.find());
        return m.group(1);
    }

    /** Chooses "system file manager" in the file chooser and returns [file] from the system picker. */
    private static Intent pick(FragmentActivity host, File file) {
        assertTrue(Backend.await(() -> !host.getSupportFragmentManager().getFragments().isEmpty()));
        DialogFragment chooser = dialog(host);
        assertTrue(chooser.requireView().findViewById(R.id.ll_chooser1).performClick());
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("system picker started", request);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return request.intent;
    }

    /** Types [password] into the input dialog and confirms. */
    private static void password(FragmentActivity host, String password) {
        assertTrue(Backend.await(() -> !host.getSupportFragmentManager().getFragments().isEmpty()));
        Dialog input = dialog(host).getDialog();
        assertEquals("PDF password", ((android.widget.TextView) input.findViewById(R.id.title)).getText().toString());
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) input.findViewById(R.id.edit)).getInputType());
        ((EditText) input.findViewById(R.id.edit)).setText(password);
        tap(input, R.id.ok);
    }

    /** A minimal .docx (word/document.xml with one paragraph) in external storage. */
    private static File docx(String name, String text) throws Exception {
        return zip(name, "word/document.xml",
                "<w:document><w:body><w:p><w:r><w:t>" + text + "</w:t></w:r></w:p></w:body></w:document>");
    }

    /** A minimal office file in external storage: a zip with one [entry] holding [xml]. */
    /** A zip file of [name] holding the given entries (name, XML, name, XML, ...). */
    private static File zip(String name, String... entries) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(Files.newOutputStream(file.toPath()))) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new java.util.zip.ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file;
    }

    private static void tap(Activity activity, int id) {
        idle();
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id) + " shown", view);
        assertTrue(view.performClick());
        idle();
    }

    private static void tap(Dialog dialog, int id) {
        idle();
        View view = dialog.findViewById(id);
        assertNotNull("dialog view shown", view);
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
