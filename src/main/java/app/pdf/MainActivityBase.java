package app.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.navigation.i_2;

import com.velritec.excel2.db.AppDataBase;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.WeChatAuthManager;
import com.priratra.globallibs.entity.JobItemEntity;
import app.analytics.Analytics;
import app.callback.ChoiceCallback;
import app.callback.DocMenuListener;
import app.callback.ErrorCallback;
import app.callback.ItemCallback;
import app.callback.ResponseCallback;
import app.callback.ResultCallback;
import app.camera.control.SwitchRunnable;
import app.camera.control.TextConcat;
import app.compress.CompressionManager;
import app.config.AppConfig;
import app.core.AppContextHolder;
import app.dialog.FilePickerDialog;
import app.dialog2.LoginDialog;
import app.flow.DocListViewModel;
import docparam.ExportFormat;
import app.login.LoginDialogFactory;
import app.media.helper.PermissionHelper;
import app.model.VersionInfo;
import app.settings.AppSettings;
import app.text.Preconditions2;
import app.toast.ToastHolder;
import app.permission.PermissionUtils;
import org.json.JSONObject;

/**
 * Base for the main screen. It implements the item, result, choice, menu, response and error
 * callbacks so dialogs and menus can report straight back to the activity.
 */
public abstract class MainActivityBase extends BaseActivity implements ItemCallback, ResultCallback,
        ChoiceCallback, DocMenuListener, ResponseCallback, ErrorCallback
{
    public static final int DEFAULT_MODE;
    public AppDataBase database;

    /**
     * Used as a menu-choice handler: the int is compared against string resource ids, and any id
     * other than the two handled here is ignored.
     */
    @Override
    public final void onError(int choice) {
        int pdfToImage = R.string.btn_pdf_to_image;
        if (choice == pdfToImage) {
            Analytics.track("pdf转图片");
            u.c_2.r(g3.b_2.A(this), null, 0, new PdfToImageCoroutine(this, null), 3);
        } else if (choice == R.string.btn_pdf_to_long_image) {
            Analytics.track("pdf转长图");
            u.c_2.r(g3.b_2.A(this), null, 0, new LongImageExportTask(this,null), 3);
        }
    }

    /**
     * A template chosen for editing arrives as JSON, and the whole object is handed to the open
     * coroutine.
     */
    @Override
    public final void onResponse(JSONObject object) {
        Analytics.track("模板-编辑");
        u.c_2.r(g3.b_2.A(this), null, 0, new JsonOpenCoroutine(this,object, null), 3);
    }

    /**
     * Startup order: the view model, database and helpers are set up first, then the update prompt
     * and login tip, then the session restore.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DocListViewModel docListViewModel = (DocListViewModel) new k3.d_2(this).q(DocListViewModel.class);
        com.bumptech.glide.d_2.c = getApplicationContext().getApplicationContext().getAssets();
        AppDataBase appDataBase = AppDataBase.getInstance(getApplicationContext());
        g3.b_2.q(appDataBase, "getInstance(...)");
        this.database = appDataBase;
        CompressionManager.getHelper().getClass();

        AccountManager accountManager = AccountManager.getInstance();
        accountManager.getClass();
        VersionInfo versionInfo;
        // Reading the user's version can throw when no user data is loaded. Any exception counts
        // as "no version info", so startup carries on.
        try {
            versionInfo = accountManager.user.version;
        } catch (Exception unused) {
            versionInfo = null;
        }
        // The update prompt appears only when the reported versionCode is strictly greater than
        // the installed one. For example, 12 against 11 prompts, and 11 against 11 does not.
        if (versionInfo != null && AppContextHolder.versionCode < versionInfo.versionCode) {
            if (ToastHolder.instance == null) {
                ToastHolder.instance = new ToastHolder();
            }
            ToastHolder toastObj = ToastHolder.instance;
            String versionName = versionInfo.versionName;
            String downloadUrl = versionInfo.downloadUrl;
            toastObj.getClass();
            runOnUiThread(new SwitchRunnable(toastObj, this, versionName, downloadUrl, 10));
        }
        
        // The guest-binding tip and login dialog appear only when login is not exempt, the user is
        // not paid, and isLogin() returns true.
        if (!AppConfig.isLoginExempt()) {
            WeChatAuthManager.getInstance().getClass();
            if (!WeChatAuthManager.isPaidUser()) {
                Boolean loggedIn = AccountManager.getInstance().isLogin();
                g3.b_2.q(loggedIn, "isLogin(...)");
                if (loggedIn.booleanValue()) {
                    // The previous toast is cancelled so messages don't pile up. On the main
                    // thread the toast is shown directly; from any other thread it is posted to a
                    // main-looper Handler.
                    Toast toast = ToastHolder.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    if (g3.b_2.h(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast makeText = Toast.makeText(AppContextHolder.context, R.string.msg_tourist_bind_tip, 0);
                        makeText.show();
                        ToastHolder.currentToast = makeText;
                    } else {
                        PermissionHelper.postToast(R.string.msg_tourist_bind_tip, 0, new Handler(Looper.getMainLooper()));
                    }
                    int dialogMode = LoginDialog.DEFAULT_MODE;
                    LoginDialogFactory.create(true).show(this);
                }
            }
        }

        GlideActivityCoroutine coroutine = new GlideActivityCoroutine(this, null);
        u.c_2.r(g3.b_2.A(this), ja.e0_2.b, 0, coroutine, 2);
        // Restore the last editor session if one was left open
        String session = AppSettings.getString("DocEditorView_SESSION");
        String fileName;
        String[] sessionInfo;
        // A session is restored only when both the session value and the file name are non-empty.
        // The key is the "last_open:" prefix followed by the session value. Save path and file
        // size are read, but only the key and the name are passed on.
        if (!Preconditions2.isEmpty(session) && !Preconditions2.isEmpty(fileName = AppSettings.getString("DocEditorView_FILENAME_SESSION"))) {
            String savePath = AppSettings.getString("DocEditorView_SAVEPATH_SESSION");
            String fileSize = AppSettings.getString("DocEditorView_FILESIZE_SESSION");
            sessionInfo = new String[]{TextConcat.concat("last_open:", session), fileName, savePath, fileSize};
        } else {
            sessionInfo = null;
        }
        if (sessionInfo != null) {
            String sessionKey = sessionInfo[0];
            String lastFileName = sessionInfo[1];
            u.c_2.r(g3.b_2.A(this), null, 0, new UnsavedFileRecoveryTask(this, lastFileName, sessionKey, null), 3);
        }

    }

    /**
     * Logs the edit, then launches the edit job; isNew is passed through unchanged.
     */
    public final void editItem(JobItemEntity item, boolean isNew) {
        g3.b_2.r(item, "item");
        Analytics.track("编辑");
        u.c_2.r(g3.b_2.A(this), null, 0, new ProcessJobItemJob(isNew,this, item, null), 3).C(androidx.lifecycle.u0_2.d);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A null intent or a missing "toList" extra skips the jump to the document list. The import
     * job is launched in every case, including for a null intent.
     */
    public final void handleIntent(Intent intent) {
        int toList = intent != null && intent.getBooleanExtra("toList", false) ? 1 : 0;
        if (toList != 0) {
            navigateTo(this, R.id.to_docFragment);
        }
        u.c_2.r(g3.b_2.A(this), null, 0, new ExternalFileImportJob(intent,this, null), 3);
    }

    public final void importFile() {
        Analytics.track("文件导入");
        u.c_2.r(g3.b_2.A(this), null, 0, new LoadJobResultJob(this, null), 3);
    }

    /**
     * Permission results go to the shared handler before the platform callback runs.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        g3.b_2.r(permissions, "permissions");
        g3.b_2.r(grantResults, "grantResults");
        com.bumptech.glide.c_2.w(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        FilePickerDialog.handleResult(this, requestCode, resultCode, intent);
    }

    /**
     * Requires at least one task; an empty tasks list throws on get(0). The tags "img", "txt" and
     * "pdf" open the viewer. Any other tag, including a missing one, opens the editor.
     */
    public final void openByType(JobItemEntity item, boolean isNew) {
        String fileTag = item.tasks.get(0).query_data.optString("priratra_fileTag");
        ExportFormat finalFormat = ExportFormat.ALL;
        if (!g3.b_2.h(fileTag, "img")) {
            ExportFormat all = ExportFormat.ALL;
            if (!g3.b_2.h(fileTag, "txt")) {
                ExportFormat pdf = ExportFormat.ALL;
                if (g3.b_2.h(fileTag, "pdf")) {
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

    public final void viewItem(JobItemEntity item) {
        g3.b_2.r(item, "item");
        Analytics.track("查看");
        u.c_2.r(g3.b_2.A(this), null, 0, new OpenViewerJob(this,item, null), 3).C(androidx.lifecycle.u0_2.f);
    }

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. This does nothing
     * once the activity is gone, and throws if navController was never set.
     */
    public static void navigateTo(MainActivityBase mainActivityBase, int dest) {
        MainActivity mainActivity = (MainActivity) mainActivityBase;
        mainActivity.getClass();
        if (PermissionUtils.isActivityGone(mainActivity)) {
            return;
        }
        i_2 navController = mainActivity.navController;
        if (navController != null) {
            navController.e(dest, null);
        } else {
            g3.b_2.N("navController");
            throw null;
        }
    }
}
