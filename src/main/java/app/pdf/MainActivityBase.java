/*
 * Shared base for the main screen that turns user choices and callbacks into background jobs.
 * onCreate sets up PDFBox and the database, offers an update when the account reports a newer
 * version, shows a bind tip and login dialog to unpaid logged-in users, starts a database
 * coroutine and offers recovery of an editor session stored in AppSettings. Opening an item routes
 * by the first task's file tag to the viewer or the editor. Navigation assumes the concrete
 * instance is a MainActivity.
 */
package app.pdf;

import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import android.os.Looper;
import android.widget.Toast;

import androidx.navigation.NavController;

import com.velritec.excel2.db.AppDataBase;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.WeChatAuthManager;
import com.priratra.globallibs.entity.JobItemEntity;
import app.callback.ChoiceCallback;
import app.callback.DocMenuListener;
import app.callback.ErrorCallback;
import app.callback.ItemCallback;
import app.callback.ResponseCallback;
import app.callback.ResultCallback;
import app.camera.control.SwitchRunnable;
import config.AppConfig;
import appcontext.AppContextHolder;
import app.dialog.FilePickerDialog;
import docparam.ExportFormat;
import app.login.LoginDialogFactory;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import app.model.VersionInfo;
import app.settings.AppSettings;
import text.Preconditions2;
import toast.ToastUtil;
import org.json.JSONObject;

public abstract class MainActivityBase extends BaseActivity implements ItemCallback, ResultCallback,
        ChoiceCallback, DocMenuListener, ResponseCallback, ErrorCallback
{
    /**
     * Always 0, assigned in the static block.
     */
    public static final int DEFAULT_MODE;
    /**
     * Set in onCreate from AppDataBase.getInstance; null before onCreate runs.
     */
    public AppDataBase database;

    /**
     * Takes the chosen string resource id: btn_pdf_to_image starts the PDF-to-image job,
     * btn_pdf_to_long_image starts the long-image export, and any other id is ignored. Each branch
     * records a tracking event before launching.
     */
    @Override
    public final void onError(int choice) {
        int pdfToImage = R.string.btn_pdf_to_image;
        if (choice == pdfToImage) {
            AppConfig.track("pdf转图片");
            PdfToImageCoroutineKt.launchPdfToImage(this);
        } else if (choice == R.string.btn_pdf_to_long_image) {
            AppConfig.track("pdf转长图");
            LongImageExportTaskKt.launchLongImageExport(this);
        }
    }

    /**
     * Records a template-edit tracking event, then hands the JSON object to the open job with this
     * activity as host.
     */
    @Override
    public final void onResponse(JSONObject object) {
        AppConfig.track("模板-编辑");
        JsonOpenCoroutineKt.launchJsonOpen(this, object);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Initialised with the application context so PDF jobs launched later from this activity
        // can use PDFBox.
        PDFBoxResourceLoader.init(getApplicationContext());
        AppDataBase appDataBase = AppDataBase.getInstance(getApplicationContext());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appDataBase, "getInstance(...)");
        this.database = appDataBase;

        AccountManager accountManager = AccountManager.getInstance();
        accountManager.getClass();
        VersionInfo versionInfo;
        // Any exception while reading the user's version, such as a null user, is treated as no
        // version info, which skips the update check.
        try {
            versionInfo = accountManager.user.version;
        } catch (Exception unused) {
            versionInfo = null;
        }
        // Compares the installed versionCode with the account's; for example, installed 12 and
        // reported 13 posts a SwitchRunnable to the UI thread with the new name and download URL,
        // while 13 against 13 does nothing.
        if (versionInfo != null && AppContextHolder.versionCode < versionInfo.versionCode) {
            String versionName = versionInfo.versionName;
            String downloadUrl = versionInfo.downloadUrl;
            runOnUiThread(new SwitchRunnable(this, versionName, downloadUrl));
        }
        
        // The bind prompt runs only when login is not exempt, the user is not paid and isLoggedIn
        // reports true.
        if (!AppConfig.isLoginExempt()) {
            WeChatAuthManager.getInstance().getClass();
            if (!WeChatAuthManager.isPaidUser()) {
                Boolean loggedIn = AccountManager.getInstance().isLoggedIn();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loggedIn, "isLoggedIn(...)");
                if (loggedIn.booleanValue()) {
                    // Cancels any toast still showing before the new one; ToastUtil.currentToast
                    // is a shared static slot, so this keeps tips from stacking.
                    Toast toast = ToastUtil.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    // On the main thread the toast is built directly and stored in the shared
                    // slot; off it, the call goes through ToastUtil.show instead.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Toast makeText = Toast.makeText(AppContextHolder.context, R.string.msg_tourist_bind_tip, 0);
                        makeText.show();
                        ToastUtil.currentToast = makeText;
                    } else {
                        ToastUtil.show(R.string.msg_tourist_bind_tip);
                    }
                    LoginDialogFactory.create(true).showDialog(this);
                }
            }
        }

        DatabaseCoroutine coroutine = new DatabaseCoroutine(this, null);
        // Runs DatabaseCoroutine on the IO dispatcher in the lifecycle scope, so it is cancelled
        // when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        // Restore the last editor session if one was left open
        String session = AppSettings.getString("DocEditorView_SESSION");
        String fileName;
        String[] sessionInfo;
        // A session counts only when both the session value and its file name are non-empty; save
        // path and file size are not checked.
        if (!Preconditions2.isEmpty(session) && !Preconditions2.isEmpty(fileName = AppSettings.getString("DocEditorView_FILENAME_SESSION"))) {
            String savePath = AppSettings.getString("DocEditorView_SAVEPATH_SESSION");
            String fileSize = AppSettings.getString("DocEditorView_FILESIZE_SESSION");
            // The key gets the prefix "last_open:"; for example, a stored session "abc" yields
            // "last_open:abc", which is passed to the recovery job with the file name.
            sessionInfo = new String[]{"last_open:" + session, fileName, savePath, fileSize};
        } else {
            sessionInfo = null;
        }
        if (sessionInfo != null) {
            String sessionKey = sessionInfo[0];
            String lastFileName = sessionInfo[1];
            UnsavedFileRecoveryTaskKt.launchUnsavedFileRecovery(this, lastFileName, sessionKey);
        }

    }

    /**
     * Records an edit tracking event, then starts the job-item processing job; isNew is passed
     * through unchanged.
     */
    public final void editItem(JobItemEntity item, boolean isNew) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        AppConfig.track("编辑");
        ProcessJobItemJobKt.launchProcessJobItem(isNew, this, item);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // A null intent, or one without a true "toList" extra, skips navigation; the external
        // import job is launched either way with the intent as received.
        int toList = intent != null && intent.getBooleanExtra("toList", false) ? 1 : 0;
        if (toList != 0) {
            navigateTo(this, R.id.to_docFragment);
        }
        ExternalFileImportJobKt.launchExternalFileImport(intent, this);
    }

    public final void importFile() {
        AppConfig.track("文件导入");
        // Records an import tracking event, then launches the load-job-result job for this
        // activity.
        LoadJobResultJobKt.launchLoadJobResult(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        com.bumptech.glide.c_2.w(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is passed to FilePickerDialog after the superclass has seen it.
        FilePickerDialog.onActivityResultHandled(this, requestCode, resultCode, intent);
    }

    /**
     * Routes by the file tag in the first task's query data, so item.tasks must hold at least one
     * task. "img", "txt" and "pdf" open the viewer; any other tag goes to the editor, including an
     * empty one, since optString returns "" when the key is missing.
     */
    public final void openByType(JobItemEntity item, boolean isNew) {
        String fileTag = item.tasks.get(0).query_data.optString("priratra_fileTag");
        ExportFormat finalFormat = ExportFormat.ALL;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(fileTag, "img")) {
            ExportFormat all = ExportFormat.ALL;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(fileTag, "txt")) {
                ExportFormat pdf = ExportFormat.ALL;
                if (kotlin.jvm.internal.Intrinsics.areEqual(fileTag, "pdf")) {
                    viewItem(item);
                    return;
                } else {
                    editItem(item, isNew);
                    return;
                }
            }
        }
        viewItem(item);
    }

    /**
     * Records a view tracking event, then launches the viewer job for the item.
     */
    public final void viewItem(JobItemEntity item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        AppConfig.track("查看");
        OpenViewerJobKt.launchOpenViewer(this, item);
    }

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Casts to MainActivity, so any other subclass throws ClassCastException. Does nothing once
     * the activity is finishing or destroyed, so no navigation happens on a dead host; a null
     * navController throws UninitializedPropertyAccessException.
     */
    public static void navigateTo(MainActivityBase mainActivityBase, int dest) {
        MainActivity mainActivity = (MainActivity) mainActivityBase;
        mainActivity.getClass();
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        NavController navController = mainActivity.navController;
        if (navController != null) {
            navController.navigate(dest, null);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }
}
