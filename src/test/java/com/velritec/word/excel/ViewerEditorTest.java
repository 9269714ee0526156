/*
 * Drives the viewer and the web editor from the main screen's job list. Each test logs in a guest,
 * stores files through Backend and submits a job whose results are those files' URLs. It opens the
 * job's row with openJob, which follows the activity the app starts. Editor pages are driven by
 * JSON messages posted through the JavaScript bridge on a separate thread. Results are read from
 * share-sheet intents mapped back to FileProvider files, from the backend's request log and
 * history folder, and from AppSettings and the editorhistory table. vip() needs login() first,
 * since it orders for the current credential uid.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.velritec.excel2.ui.activity.EditActivity;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.activity.ViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import appcontext.AppContextHolder;
import callbacks.FileCallback;
import event.EventBus;

/** The viewer and the web editor, opened from the main screen's lists against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewerEditorTest {

    /** FileProvider keeps its roots in a static cache; each test has an application with new dirs. */
    @org.junit.Before
    public void freshFileProviderRoots() throws Exception {
        // Clears FileProvider's static sCache by reflection; without this, roots cached from an
        // earlier test's application would point at its old directories, and uris made in this
        // test would map to the wrong files.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void textJobOpensInTheViewerWithItsTextAndDocumentAndExportsTheText() throws Exception {
        login();
        MainActivity main = Screens.main();
        // Backend.store returns the URL the bytes are served from, and submitJob records that URL
        // as the job's result.
        String url = Backend.store("viewer/note.txt", "Hello from the viewer".getBytes(StandardCharsets.UTF_8));
        submitJob("note", 2, "txt", url);
        ViewActivity view = openJob(main, "note", ViewActivity.class);
        EditText text = view.findViewById(R.id.text);
        assertNotNull(text);
        assertEquals("Hello from the viewer", text.getText().toString());

        vip();
        view.findViewById(R.id.export).performClick();
        // shared() reads the file behind the stream of the last share chooser, so the exported
        // bytes can be compared directly with the stored text.
        assertEquals("Hello from the viewer", new String(shared(), StandardCharsets.UTF_8));

        // The second tab shows the document itself, read-only in the editor page.
        view.findViewById(R.id.secondTab).performClick();
        AtomicReference<editor.DocEditorView> doc = new AtomicReference<>();
        // The document view may not be in the hierarchy right after the tab click, so each poll
        // searches the decor view again and also waits until a URL has been loaded.
        assertTrue("document tab", Backend.await(() -> {
            doc.set(find(view.getWindow().getDecorView(), editor.DocEditorView.class));
            return doc.get() != null && shadowOf(doc.get()).getLastLoadedUrl() != null;
        }));
        String page = shadowOf(doc.get()).getLastLoadedUrl();
        // The loaded page must be the in-app editor asset in view mode, and it must carry the
        // stored file's URL in URL-encoded form.
        assertTrue(page, page.contains("/assets/office_editor/editor_inapp.html?env=android&action=view&")
                && page.contains("url=" + java.net.URLEncoder.encode(url, "UTF-8")));
    }

    /**
     * Depth-first search: the root is tested first, then each child subtree in index order, and
     * the first view of the type is returned, or null. For example, if the editor sits under a
     * decor view's second child, the first child's whole subtree is searched before it is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pictureJobShowsEachPictureAndExportsThemAsOneImage() throws Exception {
        login();
        MainActivity main = Screens.main();
        String first = Backend.store("viewer/p1.png", png(40, 30));
        String second = Backend.store("viewer/p2.png", png(40, 50));
        // Two stored images with the img tag; the viewer must show one row for each result URL.
        submitJob("pictures", 32, "img", first, second);
        ViewActivity view = openJob(main, "pictures", ViewActivity.class);
        assertEquals(view.getString(R.string.btn_picture), ((TextView) view.findViewById(R.id.firstTab)).getText().toString());
        RecyclerView pictures = view.findViewById(R.id.recycler);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Both rows must be attached and hold drawables, which means both images were decoded; the
        // log check then confirms that each one was fetched from /files/.
        assertTrue("pictures loaded", Backend.await(() -> pictures.getChildCount() == 2
                && ((android.widget.ImageView) pictures.getChildAt(0)).getDrawable() != null
                && ((android.widget.ImageView) pictures.getChildAt(1)).getDrawable() != null));
        assertTrue(Backend.logged("/files/viewer/p1.png") && Backend.logged("/files/viewer/p2.png"));

        vip();
        view.findViewById(R.id.export).performClick();
        // The picture export merges every picture into one JPEG named after the job title, so the
        // title pictures gives pictures.jpg.
        java.io.File merged = sharedFile();
        assertEquals("pictures.jpg", merged.getName());
        assertTrue(merged.length() > 0);
    }

    @Test
    public void wordJobOpensInTheEditorAndSavesBackToTheServer() throws Exception {
        login();
        MainActivity main = Screens.main();
        String url = Backend.store("editor/report.docx", docx("Quarterly report"));
        submitJob("report", 2, "word", url);
        EditActivity edit = openJob(main, "report", EditActivity.class);
        // FLAG_SECURE blocks screenshots of the window; it is expected here because vip() has not
        // been called, so the user is not a member.
        assertTrue("no screenshots for a non-member", (edit.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue("editor page loaded", Backend.await(() -> shadowOf(edit.webView).getLastLoadedUrl() != null));
        String page = shadowOf(edit.webView).getLastLoadedUrl();
        // Edit mode is checked as action=edit anywhere in the query, so the test does not depend
        // on the order of the parameters.
        assertTrue(page, page.contains("/assets/office_editor/editor_inapp.html?") && page.contains("action=edit")
                && page.contains("url=" + java.net.URLEncoder.encode(url, "UTF-8")));

        // The page, as it runs: it reports itself ready, then saves the edited document where the editor server keeps it.
        page(edit, "{\"action\":\"init\"}");
        page(edit, "{\"action\":\"docloaded\"}");
        String saved = Backend.store("editor/saved/report.docx", docx("Quarterly report, edited"));
        page(edit, "{\"action\":\"save\",\"url\":\"" + saved + "\"}");
        assertTrue("save notified", Backend.await(() -> Backend.line("/storage/DocSavedNotify").contains("download_url=" + saved)));
        // The filename is matched with a space on each side, so it must be a whole field and not
        // part of a longer value.
        assertTrue(Backend.line("/storage/DocSavedNotify").contains(" filename=report.docx "));
        assertTrue("the stand-in keeps the saved copy", Backend.await(() -> historyCopy("report.docx") != null));
        assertEquals("Quarterly report, edited", docxText(historyCopy("report.docx")));
        // Kept as the saved document's editor page: its "filetype" gives the recently-edited row its icon.
        String history = page.replace(java.net.URLEncoder.encode(url, "UTF-8"), java.net.URLEncoder.encode(saved, "UTF-8"));
        assertTrue("editor history row", Backend.await(() -> historyRow(history) != null));
        // The expected value is doc_name and doc_type joined by historyRow with a bar.
        assertEquals("report|0", historyRow(history));
        // The open session, as MainActivityBase reads it back after an unexpected exit.
        assertEquals(page, app.settings.AppSettings.getString("DocEditorView_SESSION"));
        assertEquals("report.docx", app.settings.AppSettings.getString("DocEditorView_FILENAME_SESSION"));
        // The page shows and ends its save progress twice: the progress dialog listens for progress once at most.
        for (int i = 0; i < 2; i++) {
            edit.webView.jsBridge.showLoading();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            edit.webView.jsBridge.finishSaveBlob();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        java.util.List<?> progress = event.EventBus.getInstance().listeners.get(23003);
        assertTrue(progress == null || progress.size() <= 1);
    }

    @Test
    public void recoveredSessionReopensItsEditorPageAsItIs() throws Exception {
        login();
        MainActivity main = Screens.main();
        // The page URL is built by hand, down to its trailing ampersand, and the WebView must load
        // exactly this string, so a last_open: session is reopened verbatim rather than rebuilt.
        String page = Backend.get().baseUrl() + "assets/office_editor/editor_inapp.html?env=android&action=edit&iseditable=1&url="
                + java.net.URLEncoder.encode(Backend.store("editor/draft.docx", docx("Draft")), "UTF-8") + "&filetype=docx&title=draft&";
        // As UnsavedFileRecoveryTask reopens the session MainActivityBase found ("last_open:" + editor page).
        app.pdf.Screens.openEditor(main, -1, "draft", "last_open:" + page);
        EditActivity edit = Screens.follow(EditActivity.class);
        assertTrue(Backend.await(() -> shadowOf(edit.webView).getLastLoadedUrl() != null));
        assertEquals(page, shadowOf(edit.webView).getLastLoadedUrl());
        assertTrue("the page restores its last state", edit.webView.isLastOpen);
        // filePath is expected to be the title with the .docx ending that the page's filetype
        // names.
        assertEquals("draft.docx", edit.webView.filePath);
    }

    /**
     * Runs with the shell.PdfPrinter shadow, which the print step at the end of the test relies
     * on.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = shell.PdfPrinter.class)
    public void editorMenuSharesTheDocumentItsPdfAndPicturesAndPrints() throws Exception {
        login();
        vip();
        EditActivity edit = openInEditor("memo", docx("Memo body"));
        assertTrue("the page hears the member state", edit.webView.jsBridge.isVIP());
        String saved = Backend.store("editor/saved/memo.docx", docx("Memo body, edited"));

        page(edit, "{\"action\":\"menuclick\",\"type\":\"share\"}");
        // A share menu click first asks the page to download through js_startDownload(0); the save
        // message that follows supplies the URL, and only then is the file shared.
        assertEquals("js_startDownload(0)", shadowOf(edit.webView).getLastEvaluatedJavascript());
        page(edit, "{\"action\":\"save\",\"url\":\"" + saved + "\"}");
        assertEquals("Memo body, edited", docxText(shared()));

        page(edit, "{\"action\":\"menuclick\",\"type\":\"shareaspdf\"}");
        page(edit, "{\"action\":\"save\",\"url\":\"" + saved + "\"}");
        byte[] pdf = shared();
        // The PDF share is checked by its %PDF header and by a word2pdf task having been requested
        // from the backend.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        assertTrue(Backend.line("/user/RequestTask").contains("tasktype=word2pdf"));

        page(edit, "{\"action\":\"menuclick\",\"type\":\"shareasimg\"}");
        page(edit, "{\"action\":\"save\",\"url\":\"" + saved + "\"}");
        // Sharing as pictures shows ImageShareSelectDialog; choosing multipleImages requests a
        // doc2pic task, saves files named memo*.jpg to the public Pictures folder and confirms
        // this with an alert.
        assertTrue("picture choice", Backend.await(() -> shown(edit, app.dialog2.ImageShareSelectDialog.class) != null));
        shown(edit, app.dialog2.ImageShareSelectDialog.class).getDialog().findViewById(R.id.multipleImages).performClick();
        assertTrue("pictures saved to the album", Backend.await(() -> shown(edit, app.dialog.AlertDialogFragment.class) != null));
        assertEquals(edit.getString(R.string.msg_save_to_album), text(shown(edit, app.dialog.AlertDialogFragment.class), R.id.txt_des));
        assertTrue(Backend.line("/user/RequestTask").contains("tasktype=doc2pic"));
        java.io.File[] album = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("memo") && name.endsWith(".jpg"));
        assertTrue(album != null && album.length > 0);
        shown(edit, app.dialog.AlertDialogFragment.class).getDialog().findViewById(R.id.tv_ok).performClick();

        page(edit, "{\"action\":\"menuclick\",\"type\":\"print\"}");
        page(edit, "{\"action\":\"save\",\"url\":\"" + saved + "\"}");
        java.io.File printed = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Print/Print.pdf");
        // Printing must leave a non-empty Print/Print.pdf in external storage; PDFBox then opens
        // it and expects exactly one page for this one-paragraph memo.
        assertTrue("printed to PDF by the device", Backend.await(() -> printed.length() > 0));
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(printed)) {
            assertEquals(1, doc.getNumberOfPages());
        }
    }

    /** Where the picture export needs storage access, asking explains why, and a refusal ends in the settings tip. */
    @Test
    public void refusedStorageOnPictureExportShowsTheSettingsTip() throws Exception {
        login();
        vip();
        EditActivity edit = openInEditor("memo", docx("Memo body"));
        String saved = Backend.store("editor/saved/memo.docx", docx("Memo body, edited"));
        // The feature's permission list is a static list shared by every test, so the entry added
        // here is removed in finally; otherwise later tests would also be asked for storage
        // access.
        java.util.List<String> needs = app.cache.DocFeatures.editorShareImage.permissions;
        needs.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);   // as the feature lists it below Android 10
        try {
            page(edit, "{\"action\":\"menuclick\",\"type\":\"shareasimg\"}");
            page(edit, "{\"action\":\"save\",\"url\":\"" + saved + "\"}");
            assertNotNull("explanation while asking", dialog(edit, app.dialog.TopTipDialog.class));
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
            assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            // Answers the request as refused: -1 is PackageManager.PERMISSION_DENIED.
            edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1});
            androidx.fragment.app.DialogFragment tip = dialog(edit, app.dialog.BottomDialogFragment.class);
            String name = config.AppConfig.getAppName();
            assertEquals(edit.getString(R.string.msg_open_storage_permission_tip, name, name), text(tip, R.id.message));
            // After the refusal, both the explanation and the picture choice must be gone, so the
            // settings tip is the only dialog left.
            assertEquals(null, shown(edit, app.dialog.TopTipDialog.class));
            assertEquals(null, shown(edit, app.dialog2.ImageShareSelectDialog.class));
            tip.getDialog().findViewById(R.id.confirm).performClick();
            Intent settings = Screens.next();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            // Confirming the tip opens this app's details page in the system settings, addressed
            // by a package: URI.
            assertEquals("package:" + edit.getPackageName(), settings.getDataString());
        } finally {
            needs.remove(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Test
    public void editorPromptsReloadOffersRecoveryOnOpenErrorsAndAsksToSaveBeforeQuitting() throws Exception {
        login();
        EditActivity edit = openInEditor("plan", docx("Plan"));

        // The page asks to be reloaded: continuing to edit reloads it.
        edit.webView.jsBridge.reloadEditor(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment reload = dialog(edit, app.dialog.AlertDialogFragment.class);
        assertEquals(edit.getString(R.string.msg_continue_to_edit), text(reload, R.id.txt_des));
        // The reload count is taken before the OK click, so the assertion shows that exactly one
        // reload came from continuing, after 200 ms of looper time.
        int loads = shadowOf(edit.webView).getReloadInvocations();
        reload.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(loads + 1, shadowOf(edit.webView).getReloadInvocations());

        // The document failed to open (-82): the error dialog leads to the file recovery screen.
        page(edit, "{\"action\":\"err\",\"url\":\"{\\\"errorCode\\\":-82}\"}");
        androidx.fragment.app.DialogFragment error = dialog(edit, app.dialog.DocErrorDialogFragment.class);
        error.getDialog().findViewById(R.id.btn_go_restore).performClick();
        Intent restore = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.HistoryActivity", restore.getComponent().getClassName());

        // The page reports its own errors to /office/AppErr.
        edit.webView.jsBridge.appErr(2, "render failed");
        // The code and the text reach /office/AppErr joined by a comma in the content field, which
        // is matched with spaces on each side as a whole field.
        assertTrue(Backend.await(() -> Backend.line("/office/AppErr").contains(" content=2,render failed ")));

        // Quitting with unsaved changes: "save and quit" saves to the page's URL, then the editor closes.
        String saved = Backend.store("editor/saved/plan.docx", docx("Plan, edited"));
        page(edit, "{\"action\":\"quit\",\"url\":\"" + saved + "\"}");
        // The quit prompt is looked up freshly after the quit message, because the earlier reload
        // alert was closed by its own OK click.
        androidx.fragment.app.DialogFragment prompt = dialog(edit, app.dialog.AlertDialogFragment.class);
        assertEquals(edit.getString(R.string.lb_please_save_first), text(prompt, R.id.txt_des));
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue("saved", Backend.await(() -> Backend.line("/storage/DocSavedNotify").contains("download_url=" + saved)));
        assertTrue("editor closed", Backend.await(edit::isFinishing));
    }

    /** The open dialog of that class on the screen (fails when there is none). */
    private static androidx.fragment.app.DialogFragment dialog(EditActivity edit, Class<?> type) {
        // Idles first, so a dialog that the last step only posted is attached before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment found = shown(edit, type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    /** The open dialog of that class on the screen, or null. */
    private static androidx.fragment.app.DialogFragment shown(EditActivity edit, Class<?> type) {
        for (androidx.fragment.app.Fragment f : edit.getSupportFragmentManager().getFragments()) {
            // A fragment counts only while its Dialog exists and is showing, so dismissed
            // fragments still held by the manager are skipped; if several are shown, the first in
            // manager order is returned.
            if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                return (androidx.fragment.app.DialogFragment) f;
            }
        }
        return null;
    }

    private static String text(androidx.fragment.app.DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    // ---- helpers ----

    /** A Word job of the logged-in user, opened from the Home list into the editor. */
    private static EditActivity openInEditor(String title, byte[] docx) throws Exception {
        MainActivity main = Screens.main();
        // Stores the document under editor/<title>.docx and submits it as a word job; the wait for
        // a loaded page URL lets callers post page messages right away.
        String url = Backend.store("editor/" + title + ".docx", docx);
        submitJob(title, 2, "word", url);
        EditActivity edit = openJob(main, title, EditActivity.class);
        assertTrue("editor page loaded", Backend.await(() -> shadowOf(edit.webView).getLastLoadedUrl() != null));
        return edit;
    }

    /** A message the editor page posts through window.ReactNativeWebView (JavaScript calls it off the main thread). */
    private static void page(EditActivity edit, String message) throws Exception {
        // The thread is joined before the idle, so everything postMessage posted to the main
        // looper is already queued when the idle runs it.
        Thread js = new Thread(() -> edit.webView.jsBridge.postMessage(message));
        js.start();
        js.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The stand-in's copy of a saved document in the user's storage history (BackendServer.docSaved). */
    private static byte[] historyCopy(String name) {
        // Walks the whole history tree and takes the first file with that name; it returns null
        // when the folder or the file is missing or reading fails, so callers can poll it.
        java.nio.file.Path dir = Backend.get().storeDir().resolve("history");
        if (!java.nio.file.Files.isDirectory(dir)) {
            return null;
        }
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(dir)) {
            java.nio.file.Path file = files.filter(f -> f.getFileName().toString().equals(name)).findFirst().orElse(null);
            return file == null ? null : java.nio.file.Files.readAllBytes(file);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** "doc_name|doc_type" of the editorhistory row of a document, or null. */
    private static String historyRow(String url) {
        // Queries through the database's open helper with the URL as a bound argument; only the
        // first matching row is read.
        androidx.sqlite.db.SupportSQLiteDatabase db = com.velritec.excel2.db.AppDataBase
                .getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase();
        try (android.database.Cursor c = db.query("SELECT doc_name, doc_type FROM editorhistory WHERE url = ?", new Object[] {url})) {
            return c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) : null;
        }
    }

    private static String docxText(byte[] docx) throws Exception {
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(docx))) {
            // Reads only the first zip entry, which for files made by docx() is word/document.xml,
            // and strips every tag; for example, docx("Plan") yields Plan.
            zip.getNextEntry();
            return new String(zip.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]+>", "");
        }
    }

    /** A minimal Word document holding one paragraph. */
    private static byte[] docx(String text) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("word/document.xml"));
            // The text is inserted without XML escaping, so the callers pass plain words with no
            // angle brackets or ampersands.
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>"
                    + text + "</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] png(int width, int height) throws Exception {
        // A new TYPE_INT_RGB image is all black, so the pictures differ only in their size.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The job list is told of the new job; its row is tapped; the screen it opens. */
    private static <T extends android.app.Activity> T openJob(MainActivity main, String title, Class<T> screen) {
        // The event is posted first; openRow then waits until the new job's row appears in the
        // list.
        EventBus.getInstance().post(620001);
        openRow(main, title);
        return Screens.follow(screen);
    }

    /** Taps the row titled [title] in the main screen's job list, once it shows. */
    private static void openRow(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.recycler);
        AtomicReference<View> row = new AtomicReference<>();
        // Only the rows currently attached to the RecyclerView are searched, and a row's title
        // must match the whole text exactly.
        assertTrue(title + " listed", Backend.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title);
                if (t != null && title.contentEquals(t.getText())) {
                    row.set(list.getChildAt(i));
                    return true;
                }
            }
            return false;
        }));
        row.get().performClick();
    }

    /** A guest login, made before the main screen asks for its lists. */
    private static void login() {
        AccountManager manager = AccountManager.getInstance();
        Backend.get();
        // Each test has a new application (no stored login); the account singleton still holds the
        // previous test's user. Dropped without logout(), whose event makes earlier screens reload.
        Backend.settle();
        // memberInfo is cleared, so the wait below can only succeed on this login's member info
        // and not on the previous user's.
        manager.memberInfo = null;
        AtomicReference<Object> done = new AtomicReference<>();
        manager.uuidLogin(Backend.callback(done));
        assertTrue(Backend.await(() -> done.get() != null));
        // Success needs both a positive uid and member info; on failure the message shows what the
        // callback delivered.
        assertTrue(String.valueOf(done.get()), Backend.await(() -> AppContextHolder.credential.uid > 0 && manager.memberInfo != null));
    }

    /** The logged-in user becomes a member through a paid order (only a test may pay). */
    private static void vip() {
        // An order for the current uid is created and then marked paid at the backend, before the
        // user info is refreshed below.
        Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, 299));
        // Asked again if an earlier user-info reply (from the start) lands after this one.
        for (int i = 0; i < 3 && !AccountManager.getInstance().isMemberValid(); i++) {
            AtomicReference<Object> done = new AtomicReference<>();
            AccountManager.getInstance().fetchUserInfo(Backend.callback(done));
            Backend.await(() -> done.get() != null && AccountManager.getInstance().isMemberValid());
        }
        assertTrue(AccountManager.getInstance().isMemberValid());
    }

    /** The bytes of the one file the app handed to the share sheet last. */
    private static byte[] shared() throws Exception {
        return java.nio.file.Files.readAllBytes(sharedFile().toPath());
    }

    /** The one file the app handed to the share sheet last. */
    private static java.io.File sharedFile() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> chooser = new AtomicReference<>();
        assertTrue("share sheet", Backend.await(() -> {
            // Every started activity is taken off the queue until a chooser shows up, so screens
            // started before the share are consumed and dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser.set(next);
            }
            return chooser.get() != null;
        }));
        Intent send = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must use the app's .fileprovider authority, because provided() maps paths by
        // that provider's roots.
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        return provided(uri);
    }

    /** The file behind one of the app's FileProvider uris (res/xml/file_paths: cache and files roots). */
    private static java.io.File provided(android.net.Uri uri) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.util.List<String> seg = uri.getPathSegments();
        // The first path segment names the root: cache maps to the cache dir and anything else to
        // the files dir; for example, the path cache/share/a.txt gives cacheDir/share/a.txt.
        java.io.File dir = "cache".equals(seg.get(0)) ? app.getCacheDir() : app.getFilesDir();
        return new java.io.File(dir, String.join("/", seg.subList(1, seg.size())));
    }

    /** A job of the logged-in user, made through the app's API layer; its id. */
    private static int submitJob(String name, int jobType, String tag, String... results) throws Exception {
        JSONArray params = new JSONArray();
        JSONArray out = new JSONArray();
        for (String r : results) {
            // Each result URL goes into params, paired with the file tag, and into the plain out
            // list as well.
            params.put(new JSONObject().put("priratra_fileTag", tag).put("url", r));
            out.put(r);
        }
        AtomicReference<Object> reply = new AtomicReference<>();
        BusinessApi.getInstance().submitJob(name, jobType, params, out, Backend.callback(reply));
        assertTrue(Backend.await(() -> reply.get() != null));
        assertTrue(String.valueOf(reply.get()), reply.get() instanceof JSONObject);
        JSONObject r = (JSONObject) reply.get();
        // The id is read from data when the reply wraps it there, and otherwise from the top level
        // of the reply.
        return r.has("data") ? r.getJSONObject("data").getInt("id") : r.getInt("id");
    }

}
