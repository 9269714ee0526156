/*
 * Exercises the Documents tab, its per-row doc menu, the recovery and history screen, the
 * Templates tab and both file-import paths, against the shared test backend. Every test but the
 * recently-edited one logs in with guest() before opening the main screen. Data is seeded on the
 * backend: job() uploads a file and submits a job for the guest, and saved() posts a
 * saved-document notice. Checks read the rows of RecyclerViews after forcing a layout, or the
 * request lines the backend logged, found with call() or Backend.line. Fragments and dialogs are
 * looked up by class through find(), which also searches child fragment managers, and swipe()
 * fires a list's refresh listener through reflection.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.velritec.excel2.db.AppDataBase;
import com.velritec.excel2.ui.activity.HistoryActivity;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.activity.TemplateSearchActivity;
import com.velritec.excel2.ui.fragment.DocFragment;
import com.velritec.excel2.ui.fragment.TemplateFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.AlertDialogFragment;
import app.dialog.FilePickerDialog;
import app.dialog.LoadingDialog;
import app.dialog2.ImportInstructionsDialog;
import app.dialog2.DocMenuDialog;
import app.dialog2.InputDialog;
import app.dialog2.VipDialog;
import app.model.SkuInfo;
import app.dialog.ScopeStorageDialogFragment;
import app.editor2.EditorDoc;
import app.excel.flow.DocListFragment;
import app.excel.flow.DocumentListFragment;
import app.excel.flow.HistoryFragment;
import app.excel.flow.TemplateListFragment;
import app.filepicker2.FileChooserDialog;
import appcontext.AppContextHolder;
import callbacks.FileCallback;
import docparam.HistoryRecord;
import shell.MediaFiles;
import shell.MediaScanner;

/** The Documents tab, its doc menu, file recovery, the Templates tab and file import. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** Seven type tabs, a tab keeps its type, the title search narrows, swipe refreshes, recovery opens. */
    @Test
    public void documentsTabFiltersByTypeAndTitle() throws Exception {
        guest();
        MainActivity main = Screens.main();
        // Four jobs with three tags, seeded after the main screen opened, so the first list load
        // may miss them and the swipe below reloads.
        job("report", "word", "docx");
        job("resume", "word", "docx");
        job("sheet", "excel", "xlsx");
        job("notes", "txt", "txt");
        main.findViewById(R.id.docTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DocFragment doc = (DocFragment) current(main);
        TabLayout tabs = doc.getView().findViewById(R.id.tabLayout);
        // Seven type tabs in the tab layout.
        assertEquals(7, tabs.getTabCount());

        // Page 0 is the "all" page; its refresh must list all four seeded titles.
        DocListFragment all = page(doc, 0);
        swipe(all.getView());
        assertTrue(Backend.await(() -> titles(all).containsAll(Arrays.asList("report", "resume", "sheet", "notes"))));

        DocListFragment txt = tab(doc, 6);   // a far tab, tapped directly: its page lays out the help row and its job
        RecyclerView shown = txt.getView().findViewById(R.id.recycler);
        // Two children: the help row and the one txt job.
        assertTrue(Backend.await(() -> shown.getChildCount() == 2));
        // Index 1, because row 0 is the help row.
        assertEquals("notes", titles(txt).get(1));

        DocListFragment word = tab(doc, 1);
        assertTrue(Backend.await(() -> titles(word).contains("report")));
        assertTrue(titles(word).containsAll(Arrays.asList("report", "resume")));
        // The Excel job is not on the Word tab.
        assertFalse(titles(word).contains("sheet"));

        ((EditText) doc.getView().findViewById(R.id.search)).setText("rep");
        // "rep" leaves only report; equals() also proves resume was dropped, not just that report
        // stayed.
        assertTrue(Backend.await(() -> titles(word).equals(Arrays.asList("report"))));

        doc.getView().findViewById(R.id.recovery).performClick();
        Screens.follow(HistoryActivity.class);
    }

    /** Rename through the input dialog; delete asks first and removes the job only when confirmed. */
    @Test
    public void docMenuRenamesAndDeletesAfterConfirm() throws Exception {
        guest();
        MainActivity main = Screens.main();
        // The job id lets the rename and delete requests be matched to this job.
        int id = job("draft", "word", "docx");
        DocListFragment all = docsPage(main, "draft");

        menu(main, all, "draft").getView().findViewById(R.id.rename).performClick();
        InputDialog input = shown(main, InputDialog.class);
        ((EditText) input.getView().findViewById(R.id.edit)).setText("final");
        input.getView().findViewById(R.id.ok).performClick();
        // call() waits for an UpdateTask line with this job's id and returns it; it must carry the
        // new file name.
        String update = call("/jobtask/UpdateTask", " jobid=" + id + " ");
        assertTrue(update, update.contains(" filename=final "));
        assertTrue(Backend.await(() -> titles(all).contains("final")));

        menu(main, all, "final").getView().findViewById(R.id.delete).performClick();
        // Cancelling the confirm dialog must send no delete.
        shown(main, AlertDialogFragment.class).getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comma after the id, as the log writes it, stops jobid=12 from matching a line for
        // jobid=123.
        assertFalse(Backend.line("/jobtask/RmJob").contains(" jobid=" + id + ","));
        menu(main, all, "final").getView().findViewById(R.id.delete).performClick();
        shown(main, AlertDialogFragment.class).getDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming sends RmJob for this id; the row then leaves the list.
        call("/jobtask/RmJob", " jobid=" + id + ",");
        assertTrue(Backend.await(() -> !titles(all).contains("final")));
    }

    /** A job renamed to a title with a slash is still shared, its file named after the title. */
    @Test
    public void docMenuSharesAJobWhoseTitleHasASlash() throws Exception {
        guest();
        Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, 299));   // sharing is for members
        AtomicReference<Object> paid = new AtomicReference<>();
        // Fetched again so the manager sees the order just marked paid.
        AccountManager.getInstance().fetchUserInfo(Backend.callback(paid));
        assertTrue(Backend.await(() -> paid.get() != null && Boolean.TRUE.equals(AccountManager.getInstance().isMemberValid())));
        MainActivity main = Screens.main();
        job("plan", "txt", "txt");
        DocListFragment all = docsPage(main, "plan");
        menu(main, all, "plan").getView().findViewById(R.id.rename).performClick();
        InputDialog input = shown(main, InputDialog.class);
        ((EditText) input.getView().findViewById(R.id.edit)).setText("Q1/Q2 plan");
        input.getView().findViewById(R.id.ok).performClick();
        assertTrue(Backend.await(() -> titles(all).contains("Q1/Q2 plan")));
        menu(main, all, "Q1/Q2 plan").getView().findViewById(R.id.share).performClick();
        Intent chooser = Screens.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The slash in the title becomes an underscore in the file name, "Q1/Q2 plan" giving
        // "Q1_Q2 plan.txt", so the title does not read as a folder.
        assertTrue(String.valueOf(sent), sent.getPath().endsWith("/Q1_Q2 plan.txt"));
    }

    /** An office job's menu offers edit and to-PDF; a PDF job's offers view and "more", which opens the PDF tools on it. */
    @Test
    public void docMenuOffersActionsByTypeAndMoreOpensPdfTools() throws Exception {
        guest();
        MainActivity main = Screens.main();
        job("letter", "word", "docx");
        job("scan", "pdf", "pdf");
        DocListFragment all = docsPage(main, "scan");

        DocMenuDialog word = menu(main, all, "letter");
        // Order is view, edit, to-PDF, more, as visibility() reads them: a Word job shows edit and
        // to-PDF only.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), visibility(word));
        word.getView().findViewById(R.id.close).performClick();
        DocMenuDialog pdf = menu(main, all, "scan");
        // A PDF job shows view and more only.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), visibility(pdf));
        pdf.getView().findViewById(R.id.more).performClick();
        Intent tools = Screens.next();
        assertEquals("com.velritec.excel2.ui.activity.PdfToolsActivity", tools.getComponent().getClassName());
        // job() stored the file through Backend.store under seed/scan.pdf, whose URL is the base
        // URL plus files/seed/scan.pdf; the tools screen gets that path.
        assertTrue(tools.getStringExtra("file").endsWith("/files/seed/scan.pdf"));
    }

    /** Download is for members: a guest is offered VIP, pays, and the job's file lands in the Download folder. */
    @Test
    public void docMenuDownloadAfterPayingPutsTheFileInDownloads() throws Exception {
        guest();
        MainActivity main = Screens.main();
        job("paper", "word", "docx");
        DocListFragment all = docsPage(main, "paper");
        menu(main, all, "paper").getView().findViewById(R.id.download).performClick();
        // The VIP dialog comes up after the click returns, so it is waited for before shown()
        // fetches it.
        assertTrue(Backend.await(() -> find(main.getSupportFragmentManager(), VipDialog.class) != null));
        VipDialog vip = shown(main, VipDialog.class);
        RecyclerView plans = vip.getView().findViewById(R.id.vipList);
        // Waits until the plans have loaded into the list's adapter.
        assertTrue(Backend.await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0));
        // Measured and laid out in a 1200x600 box by hand so its rows exist as children that can
        // be clicked.
        plans.measure(0, 0);
        plans.layout(0, 0, 1200, 600);
        plans.getChildAt(0).performClick();
        vip.getView().findViewById(R.id.zfb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An order for the chosen plan's id is created and marked paid on the backend before the
        // pay tap.
        SkuInfo plan = (SkuInfo) vip.productLive.getValue();
        Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, plan.id));
        // Static value set for the pay tap; the finally puts back the other value so a failed
        // assert does not leave it for later tests.
        PayTask.resultStatus = "9000";
        try {
            vip.getView().findViewById(R.id.pay).performClick();
            // The file lands in the public Downloads folder, named after the job title with its
            // extension.
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "paper.docx");
            assertTrue(Backend.await(() -> saved.length() > 0));
            // Same bytes upload() stored: "content of " plus the file name.
            assertEquals("content of paper.docx", new String(Files.readAllBytes(saved.toPath())));
            assertTrue(Backend.await(() -> main.getString(R.string.lb_download_to_directory_success)
                    .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    /** Visibility of the menu's view, edit, to-PDF and more entries. */
    static List<Integer> visibility(DocMenuDialog menu) {
        List<Integer> out = new ArrayList<>();
        // Fixed order of the four entries, so callers compare against a list of four visibilities.
        for (int id : new int[] {R.id.view, R.id.edit, R.id.toPdf, R.id.more}) {
            out.add(menu.getView().findViewById(id).getVisibility());
        }
        return out;
    }

    /** The Documents tab's "all" page, pulled to refresh until it lists [title]. */
    static DocListFragment docsPage(MainActivity main, String title) throws Exception {
        // Opens the Documents tab and pulls to refresh until the title is listed, since jobs are
        // seeded after the screen loaded.
        main.findViewById(R.id.docTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DocListFragment all = page((DocFragment) current(main), 0);
        swipe(all.getView());
        assertTrue(Backend.await(() -> titles(all).contains(title)));
        return all;
    }

    /** Taps the menu button of the row titled [title]; the doc menu it opens. */
    static DocMenuDialog menu(MainActivity main, DocListFragment list, String title) {
        RecyclerView recycler = list.getView().findViewById(R.id.recycler);
        // Row index equals the title's index, because rows() lists the recycler's children in
        // order.
        int row = titles(list).indexOf(title);
        assertTrue(title + " listed", row >= 0);
        // Each row has its own more button, which opens the doc menu for that row.
        recycler.getChildAt(row).findViewById(R.id.more).performClick();
        return shown(main, DocMenuDialog.class);
    }

    /** The file chooser, once the app has shown it (it is shown from a background thread). */
    static FileChooserDialog chooser(MainActivity main) {
        // Waits first, since the chooser is shown from a background thread and not yet present
        // when the click returns.
        assertTrue(Backend.await(() -> find(main.getSupportFragmentManager(), FileChooserDialog.class) != null));
        return shown(main, FileChooserDialog.class);
    }

    /** The dialog of that class the screen shows now. */
    static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        // Idles so pending fragment transactions commit, then asserts the dialog is there.
        shadowOf(Looper.getMainLooper()).idle();
        T found = find(screen.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " shown", found);
        return found;
    }

    /**
     * Searches added fragments depth first through child managers: a direct match overwrites an
     * earlier find, but a nested search runs only while nothing is found, e.g. [host holding X,
     * X2] ends with X2.
     */
    static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                found = type.cast(f);
            } else if (found == null && f.isAdded()) {
                found = find(f.getChildFragmentManager(), type);
            }
        }
        return found;
    }

    /** The Templates tab shows the stand-in's templates per type; a tap opens the editor; search narrows. */
    @Test
    public void templatesTabOpensTemplateAndSearches() throws Exception {
        guest();
        MainActivity main = Screens.main();
        main.findViewById(R.id.templateTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateFragment tpl = (TemplateFragment) current(main);
        TabLayout types = tpl.getView().findViewById(R.id.tplType);
        // Waits for the first document type's category tabs and for its visible grid to show the
        // two expected titles in order.
        assertTrue(Backend.await(() -> tabTitles(types).equals(Arrays.asList("简历", "报告"))
                && grid(tpl) != null && rows(grid(tpl).getView(), R.id.title).equals(Arrays.asList("简历模板1", "简历模板2"))));
        // The hot list holds two templates.
        assertEquals(2, ((RecyclerView) tpl.getView().findViewById(R.id.hot)).getAdapter().getItemCount());
        SwipeRefreshLayout refresh = grid(tpl).getView().findViewById(R.id.refresh);
        refresh.setRefreshing(true);   // a pull down shows the spinner; the reload must stop it
        // swipe() calls the listener directly and never turns the spinner on, so it was set by
        // hand above.
        swipe(grid(tpl).getView());
        assertTrue(Backend.await(() -> !refresh.isRefreshing()));

        ((TabLayout) tpl.getView().findViewById(R.id.docType)).getTabAt(1).select();
        assertTrue(Backend.await(() -> tabTitles(types).equals(Arrays.asList("财务", "日程"))
                && grid(tpl) != null && rows(grid(tpl).getView(), R.id.title).equals(Arrays.asList("财务模板1", "财务模板2"))));
        ((RecyclerView) grid(tpl).getView().findViewById(R.id.recycler)).getChildAt(1).performClick();
        Intent edit = Screens.next();
        assertEquals("com.velritec.excel2.ui.activity.EditActivity", edit.getComponent().getClassName());
        assertEquals("财务模板2", edit.getStringExtra("fileName"));
        // The editor gets the backend's file URL for that template.
        assertTrue(edit.getStringExtra("fileUrl").endsWith("/files/templates/105.xlsx"));

        tpl.getView().findViewById(R.id.input).performClick();
        TemplateSearchActivity search = Screens.follow(TemplateSearchActivity.class);
        ((EditText) search.findViewById(R.id.input)).setText("模板2");
        search.findViewById(R.id.search).performClick();
        assertTrue(Backend.await(() -> grid(search) != null && rows(grid(search).getView(), R.id.title).equals(Arrays.asList("简历模板2", "报告模板2"))));
        // The search keyword reaches the backend's TemplateList request.
        call("/officetpl/TemplateList", " keyword=模板2 ");
    }

    static TemplateListFragment grid(Object host) {
        // A fragment host is searched through its child manager, an activity through its support
        // manager.
        androidx.fragment.app.FragmentManager fm = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                : ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            // Only a resumed list counts, so a page the pager keeps but does not show is skipped;
            // null lets await keep polling.
            if (f instanceof TemplateListFragment && f.isResumed()) {
                return (TemplateListFragment) f;
            }
        }
        return null;
    }

    static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    /** Import through the system picker: the picked file is uploaded, becomes a job and opens. */
    @Test
    public void importThroughSystemPickerMakesJobAndOpensIt() throws Exception {
        guest();
        MainActivity main = Screens.main();
        // A text file in the cache dir for the system picker to return.
        File file = new File(main.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "imported notes".getBytes());
        main.findViewById(R.id.btnImport).performClick();
        FileChooserDialog chooser = chooser(main);
        // Chooser entry 1 is the system picker.
        chooser.getView().findViewById(R.id.ll_chooser1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the picker request off the for-result queue; its intent must be an open-document
        // request.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picker offers the document types (Word, Excel, PPT, PDF, text) by their MIME types.
        assertTrue(Arrays.asList(pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).containsAll(Arrays.asList("application/msword",
                "application/vnd.ms-excel", "application/vnd.ms-powerpoint", "application/pdf", "text/plain")));
        // Also takes the picker off the plain started queue, so the next start read is the one
        // after the pick.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The submitted file name is the picked file's name without its extension.
        String submit = call("/jobtask/SubmitJob", " filename=notes ");
        // A .txt import is tagged txt.
        assertTrue(submit, submit.contains("\"priratra_fileTag\":\"txt\""));
        Intent open = Screens.next();
        assertEquals("com.velritec.excel2.ui.activity.ViewActivity", open.getComponent().getClassName());
        assertEquals("notes", open.getStringExtra("title"));
    }

    /**
     * The in-app picker (all-files access granted) lists the device's documents, a rescan lists a
     * new one, the search narrows, and a tap imports one as a job that opens.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = MediaScanner.class)
    public void importThroughInAppPickerMakesJobAndOpensIt() throws Exception {
        guest();
        MainActivity main = Screens.main();
        File device = new File(main.getExternalFilesDir(null), "device");
        // Two files in a folder that MediaFiles serves as the device's documents.
        file(device, "budget.pdf", "%PDF-1.4 stand-in");
        file(device, "memo.docx", "memo");
        MediaFiles.serve(device);
        // All-files access granted, so chooser entry 0 opens the in-app picker, not the storage
        // prompt.
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        main.findViewById(R.id.btnImport).performClick();
        chooser(main).getView().findViewById(R.id.ll_chooser0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is shown after the click returns, so it is waited for.
        assertTrue(Backend.await(() -> find(main.getSupportFragmentManager(), FilePickerDialog.class) != null));
        FilePickerDialog picker = shown(main, FilePickerDialog.class);
        assertFalse(picker.getDialog().findViewById(R.id.btn_submit).isShown()); // one file a pick: no OK
        RecyclerView list = picker.getDialog().findViewById(R.id.recyclerView1);
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 2));
        // Listed in name order: budget before memo.
        assertEquals(Arrays.asList("budget.pdf", "memo.docx"), rows(list, R.id.file_name_tv));
        // Added after the first listing; only a rescan lists it.
        file(device, "notes.txt", "notes");
        picker.getDialog().findViewById(R.id.ll_refresh).performClick();
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 3));
        // The query is set without submitting; the list narrows to budget alone.
        picker.searchView.setQuery("budg", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("budget.pdf"), rows(list, R.id.file_name_tv));
        // Tapping the file name imports that file.
        list.getChildAt(0).findViewById(R.id.file_name_tv).performClick();
        String submit = call("/jobtask/SubmitJob", " filename=budget ");
        assertTrue(submit, submit.contains("\"priratra_fileTag\":\"pdf\""));
        Intent open = Screens.next();
        assertEquals("com.velritec.excel2.ui.activity.ViewActivity", open.getComponent().getClassName());
        // The uploaded file's URL carries the title followed by a dash.
        assertTrue(open.getStringArrayExtra("docUrl")[0].contains("/budget-"));

        // Opened again, the picker's close button closes it.
        main.findViewById(R.id.btnImport).performClick();
        chooser(main).getView().findViewById(R.id.ll_chooser0).performClick();
        // Waits for the static picker instance and its dialog, since the picker is shown after the
        // click.
        assertTrue(Backend.await(() -> FilePickerDialog.instance != null && FilePickerDialog.instance.getDialog() != null));
        // On the WeChat folder tab a rescan ends at the import instructions: its loading dialog goes.
        FilePickerDialog.instance.dirContainer.getChildAt(1).performClick();
        // The instructions dialog is closed first, so the one checked below must come from the
        // rescan.
        shown(main, ImportInstructionsDialog.class).getView().findViewById(R.id.close).performClick();
        FilePickerDialog.instance.getDialog().findViewById(R.id.ll_refresh).performClick();
        // After the rescan the instructions are shown again and no loading dialog remains.
        assertTrue(Backend.await(() -> find(main.getSupportFragmentManager(), ImportInstructionsDialog.class) != null
                && LoadingDialog.instance == null));
        FilePickerDialog.instance.getDialog().findViewById(R.id.btn_close).performClick();
        // Closing clears the static instance and removes the picker from the manager.
        assertTrue(Backend.await(() -> FilePickerDialog.instance == null && find(main.getSupportFragmentManager(), FilePickerDialog.class) == null));
    }

    /** Without all-files access the in-app list shows the code's own storage message; refusing imports nothing. */
    @Test
    public void refusingStorageAccessShowsItsMessageAndImportsNothing() throws Exception {
        guest();
        MainActivity main = Screens.main();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");   // the device's shared storage, all-files access not granted
        // The all-files app op is set to errored, so the app must treat access as not granted.
        shadowOf((android.app.AppOpsManager) main.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), main.getPackageName(),
                android.app.AppOpsManager.MODE_ERRORED);
        // SubmitJob count before the refusals; it must stay the same.
        long submits = Backend.get().log().stream().filter(l -> l.contains(" /jobtask/SubmitJob ")).count();
        for (int id : new int[] {R.id.closebtn, R.id.btn_allow}) {   // refused in the app's prompt, then in the settings screen
            main.findViewById(R.id.btnImport).performClick();
            chooser(main).getView().findViewById(R.id.ll_chooser0).performClick();
            // The storage prompt appears after the click returns, so it is waited for.
            assertTrue(Backend.await(() -> find(main.getSupportFragmentManager(), ScopeStorageDialogFragment.class) != null));
            ScopeStorageDialogFragment prompt = shown(main, ScopeStorageDialogFragment.class);
            // The prompt shows the app's own storage message.
            assertEquals(main.getString(R.string.msg_scope_storage),
                    ((TextView) prompt.getView().findViewById(R.id.scope_tip)).getText().toString());
            prompt.getView().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Allow opens the system all-files-access settings for this package; that screen
            // returns cancelled.
            if (id == R.id.btn_allow) {
                Intent settings = shadowOf(main).getNextStartedActivity();
                assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
                assertEquals("package:" + main.getPackageName(), settings.getDataString());
                shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After either refusal the prompt is gone, no picker is shown and nothing else was
            // started.
            assertTrue(Backend.await(() -> find(main.getSupportFragmentManager(), ScopeStorageDialogFragment.class) == null));
            assertEquals(null, find(main.getSupportFragmentManager(), FilePickerDialog.class));
            assertEquals(null, shadowOf(main).peekNextStartedActivity());
        }
        // No job was submitted by either refusal.
        assertEquals(submits, Backend.get().log().stream().filter(l -> l.contains(" /jobtask/SubmitJob ")).count());
    }

    static void file(File folder, String name, String text) throws Exception {
        // Creates the folder and any missing parents before writing the file.
        Files.createDirectories(folder.toPath());
        Files.write(new File(folder, name).toPath(), text.getBytes());
    }

    /** The recovery screen lists stored files per type; an archived one is restored, a kept one opens. */
    @Test
    public void recoveryRestoresAndOpensStoredFiles() throws Exception {
        guest();
        MainActivity main = Screens.main();
        // Two saved documents of different types; the Word page lists only the docx.
        saved("plan", "docx");
        saved("deck", "pptx");
        main.findViewById(R.id.docTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        current(main).getView().findViewById(R.id.recovery).performClick();
        HistoryActivity history = Screens.follow(HistoryActivity.class);
        HistoryFragment word = historyPage(history, 0);
        assertTrue(Backend.await(() -> rows(word.getView(), R.id.name).equals(Arrays.asList("plan.docx"))));

        Backend.settle();   // the pages' first loads are in
        System.setProperty("backend.archive.after", "0");   // the stand-in archives what is older than that
        swipe(word.getView());   // the user pulls to refresh
        assertTrue(Backend.await(() -> ((List<?>) word.historyVM.historyItems.getValue()).size() == 2
                && !"Standard".equals(((HistoryRecord) word.adapter.getRecords().get(0)).storageClass)));
        button(word.getView(), 0).performClick();
        // The restore request names the file.
        call("/storage/RestoreFile", " filename=plan.docx ");
        // A restored record gets an expiry time above zero.
        assertTrue(Backend.await(() -> ((HistoryRecord) word.adapter.getRecords().get(0)).expireTime > 0));
        // Cleared so later requests archive nothing.
        System.clearProperty("backend.archive.after");

        // The same button on the now restored row opens the document instead.
        button(word.getView(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(history).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.EditActivity", edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("fileUrl").endsWith("/plan.docx"));
        assertEquals("plan", edit.getStringExtra("fileName"));   // the editor adds the extension once
        // Opening a document finishes the history screen.
        assertTrue(history.isFinishing());
    }

    /** The recently-edited page lists the editor history of the last 24 hours only; a row reopens its document. */
    @Test
    public void recentlyEditedKeepsTheLastDayAndReopens() throws Exception {
        MainActivity main = Screens.main();
        // Seeds the local database, not the backend, so this test logs nothing in.
        EditorDoc fresh = new EditorDoc("https://docs.example/fresh.docx?filetype=docx", 0, "fresh", null);
        EditorDoc old = new EditorDoc("https://docs.example/old.docx?filetype=docx", 0, "old", null);
        // The old entry is 2 x 86400000 ms, 48 hours, old, outside the last 24 hours.
        old.updateTime = System.currentTimeMillis() - 2 * 86400000L;
        // The insert runs on its own thread and is joined, because Room refuses database access on
        // the main thread by default.
        Thread writer = new Thread(() -> AppDataBase.getInstance(main).editorDao().insertAdapter.insertAll(new Object[] {fresh, old}));
        writer.start();
        writer.join();
        main.findViewById(R.id.docTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        current(main).getView().findViewById(R.id.recovery).performClick();
        HistoryActivity history = Screens.follow(HistoryActivity.class);
        ((TabLayout) history.findViewById(R.id.tabLayout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        DocumentListFragment recent = find(history.getSupportFragmentManager(), DocumentListFragment.class);
        assertNotNull(recent);
        // Only the fresh entry is listed.
        assertTrue(Backend.await(() -> rows(recent.getView(), R.id.name).equals(Arrays.asList("fresh"))));

        button(recent.getView(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(history).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.EditActivity", edit.getComponent().getClassName());
        // The editor is opened on the stored document's URL.
        assertEquals(fresh.url, edit.getStringExtra("fileUrl"));
        assertTrue(history.isFinishing());
    }

    static HistoryFragment historyPage(HistoryActivity history, int position) {
        // Idles, then returns the first resumed history page in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment && f.isResumed()) {
                return (HistoryFragment) f;
            }
        }
        throw new AssertionError("no history page");
    }

    /** Keeps a saved document in the user's cloud history, as the editor's save notice does. */
    static void saved(String name, String ext) throws Exception {
        // Uploads the file first; the notice carries its name and download URL.
        String url = upload(name + "." + ext);
        HashMap<String, String> params = new HashMap<>();
        params.put("filename", name + "." + ext);
        params.put("download_url", url);
        AtomicReference<Object> reply = new AtomicReference<>();
        // Sent through the app's own API client, so it goes under the current login.
        BusinessApi.getInstance().api.request(Backend.callback(reply), "/storage/DocSavedNotify", params);
        assertTrue(Backend.await(() -> reply.get() != null));
    }

    static String upload(String name) throws Exception {
        // Stored under seed/ with "content of " plus the name as its bytes; returns the download
        // URL.
        return Backend.store("seed/" + name, ("content of " + name).getBytes());
    }

    static DocListFragment page(DocFragment doc, int position) {
        ViewPager2 pager = doc.getView().findViewById(R.id.pager);
        // The pager must already be on that page; the resumed list whose "position" argument
        // matches is returned.
        assertEquals(position, pager.getCurrentItem());
        for (Fragment f : doc.getChildFragmentManager().getFragments()) {
            if (f instanceof DocListFragment && f.isResumed() && f.getArguments().getInt("position") == position) {
                return (DocListFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Taps the type tab at [position]; its page once the pager has moved there. */
    static DocListFragment tab(DocFragment doc, int position) {
        ViewPager2 pager = doc.getView().findViewById(R.id.pager);
        ((TabLayout) doc.getView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Selecting a tab scrolls the pager; the page is read only once scrolling is idle.
        assertTrue(Backend.await(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE));
        return page(doc, position);
    }

    /** Pulls the list down: the SwipeRefreshLayout's listener, as a finished pull gesture calls it. */
    static void swipe(View page) throws Exception {
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh);
        // The listener sits in a private field, read by reflection; calling onRefresh does not
        // show the spinner.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(refresh)).onRefresh();
    }

    /** Titles of the rows the list shows. */
    static List<String> titles(DocListFragment list) {
        return rows(list.getView(), R.id.title);
    }

    /** The text of view [id] in each row the page's list shows. */
    static List<String> rows(View page, int id) {
        // Takes a RecyclerView or a page holding one with id recycler.
        RecyclerView recycler = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.recycler);
        // Measured and laid out in 480x2000 so rows are bound; only the rows fitting that height
        // are read.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(id);
            out.add(text.getText().toString());
        }
        return out;
    }

    static View button(View page, int row) {
        RecyclerView recycler = page.findViewById(R.id.recycler);
        // The recovery button of the given row.
        return recycler.getChildAt(row).findViewById(R.id.recovery);
    }

    /** Waits for a request to [path] whose logged line contains [part]; that line. */
    static String call(String path, String part) {
        AtomicReference<String> found = new AtomicReference<>();
        // Returns the first matching line in log order, while Backend.line returns the latest.
        assertTrue(path + " with" + part, Backend.await(() -> {
            for (String line : Backend.get().log()) {
                if (line.contains(" " + path + " ") && line.contains(part)) {
                    found.set(line);
                    return true;
                }
            }
            return false;
        }));
        return found.get();
    }

    @BeforeClass
    public static void backend() {
        // Starts the backend before any test of the class, so backend.url is set before the app's
        // first request.
        Backend.get();
    }

    /**
     * Signs in as a guest the way the app's pay paths do (jobs belong to a logged-in user), before the main
     * screen starts.
     */
    static void guest() {
        AccountManager manager = AccountManager.getInstance();
        // Waits until the manager has loaded a user before logging in.
        assertTrue(Backend.await(() -> manager.user != null));
        AtomicReference<Object> done = new AtomicReference<>();
        // No request may be in flight: a late 403 reply would clear the new login.
        Backend.settle();
        manager.memberInfo = null; // a previous test's user: uuidLogin runs only when no member is loaded
        manager.uuidLogin(Backend.callback(done));
        assertTrue(Backend.await(() -> done.get() != null));
        // The uid the backend gave to this device's uuid login.
        int uid = Backend.get().uidOf("uuid:" + AppContextHolder.getUuid());
        // Waits for that uid in the credential, loaded member info, and a user-info request logged
        // for it.
        assertTrue(Backend.await(() -> AppContextHolder.credential.uid == uid && manager.memberInfo != null
                && Backend.line("/user/GetUInfo").contains(" u=" + uid + " ")));
    }

    static Fragment current(MainActivity main) {
        // The nav host's primary navigation fragment is the tab now shown.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Seeds a job on the stand-in for the logged-in guest; its id. */
    static int job(String title, String tag, String ext) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        String url = upload(title + "." + ext);
        // The job's parameters carry the file tag and the uploaded URL; the same URL goes in the
        // file list.
        JSONArray params = new JSONArray().put(new JSONObject().put("priratra_fileTag", tag).put("url", url));
        BusinessApi.getInstance().submitJob(title, 2, params, new JSONArray().put(url), Backend.callback(reply));
        assertTrue(Backend.await(() -> reply.get() != null));
        // The reply is JSON, and its id field is the new job's id.
        return new JSONObject(reply.get().toString()).getInt("id");
    }
}
