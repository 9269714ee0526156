/*
 * Bundles a target, an action code and an argument into one Runnable, so many small deferred tasks
 * share this class. run() switches on the code and casts target and argument to the types that
 * branch expects; a code paired with the wrong objects fails with ClassCastException at the cast.
 * The branches cover a database insert, list empty-state and refresh handling, a payment request,
 * showing a bottom sheet, callback forwarding, media compression, a login countdown and a bitmap
 * hand-off. No state is shared between runnables beyond the static members the branches call.
 */
package camera.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.control.DialogTask;
import app.camera.control.TextJoin;
import app.dialog.LoginController;
import app.dialog.LoginUiRunnable;
import app.dialog.LoadingDialog;
import app.editor.EditorDao;
import app.editor.EditorHistoryAdapter;
import app.editor2.EditorDoc;
import app.excel.flow.AccountTask;
import app.excel.flow.DocListFragment;
import app.excel.flow.TemplateListFragment;
import app.filepicker.FileListCallback;
import app.filepicker.FileUtils;
import app.filepicker.RangeRecord;
import app.permission.PermissionUtils;
import databinding.FragmentListBinding;
import payment.PayManager;
import callbacks.ConsentCallback;
import callbacks.FileCallback;
import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.entity.LocalMedia;
import com.velritec.excel2.db.AppDataBase;
import com.velritec.excel2.ui.activity.EditActivity;
import com.priratra.globallibs.base.BaseBottomSheetFragment;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.WxPayCallback;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.ocr.PicEditActivity;
import config.AppConfig;
import editor.DocEditorView;
import androidx.appcompat.app.AppCompatActivity;
import imaging.ImageCompressor;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingDataAdapter;
import pay.AliPay;
import pay.PayCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Runs one of several actions on two captured values, chosen by {@code action}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 15 to 25 each have a case, and every other value takes the
     * default branch.
     */
    public final int action;

    /**
     * Receiver of the action; its required type depends on the action code, and a mismatch fails
     * at the cast in run().
     */
    public final Object target;
    public final Object argument;

    /**
     * Arguments arrive in the order target, action, argument, which differs from the field order.
     */
    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Inserts the captured EditorDoc through the editor DAO inside one transaction; it has
            // to run off the main thread, because the database asserts that before the transaction
            // starts.
            case 15:
                EditActivity editActivity = (EditActivity) this.target;
                EditorDoc editorDoc = (EditorDoc) this.argument;
                int editMarker = EditActivity.initMarker;
                // A null target or argument throws NullPointerException carrying the given name
                // before any work happens.
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                Intrinsics.checkNotNullParameter(editorDoc, "$editor");
                AppDataBase appDataBase = editActivity.appDataBase;
                // An unset database field throws UninitializedPropertyAccessException; the throw
                // null after it is never reached.
                if (appDataBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appDataBase");
                    throw null;
                }
                EditorDao editorDao = appDataBase.editorDao();
                EditorDoc[] editorDocArr = {editorDoc};
                ((AppDataBase) editorDao.database).assertNotSuspendingTransaction();
                AppDataBase appDataBase2 = (AppDataBase) editorDao.database;
                appDataBase2.assertNotMainThread();
                appDataBase2.assertNotMainThread();
                // Triggers are synced on the writable database before the transaction begins, so
                // this insert is tracked for invalidation.
                // With write-ahead logging a non-exclusive transaction is used, so readers are not
                // blocked while the insert runs.
                appDataBase2.beginTransaction();
                // Returning inside try still runs the finally block. If insertAll throws, the
                // success flag is never set, so endTransaction rolls the insert back and the
                // exception propagates.
                try {
                    ((EditorHistoryAdapter) editorDao.insertAdapter).insertAll(editorDocArr);
                    ((AppDataBase) editorDao.database).getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                    return;
                } finally {
                    ((AppDataBase) editorDao.database).endTransaction();
                }
            // Updates the document list: the empty view is shown only when the adapter has no
            // items, and the pull-to-refresh indicator stops once the refresh state is NotLoading
            // or Error. Example: zero items with NotLoading shows the empty view and stops the
            // spinner; a Loading state leaves the spinner running.
            case 16:
                DocListFragment docListFragment = (DocListFragment) this.target;
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) this.argument;
                Intrinsics.checkNotNullParameter(docListFragment, "this$0");
                Intrinsics.checkNotNullParameter(combinedLoadStates, "$loadState");
                PagingDataAdapter pagingAdapter = docListFragment.docAdapter;
                if (pagingAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (pagingAdapter.getItemCount() == 0) {
                    FragmentListBinding taggedHolder = docListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder);
                    ((LinearLayout) taggedHolder.secondary).setVisibility(View.VISIBLE);
                } else {
                    FragmentListBinding taggedHolder2 = docListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder2);
                    ((LinearLayout) taggedHolder2.secondary).setVisibility(View.GONE);
                }
                LoadState loadState = combinedLoadStates.getRefresh();
                if (loadState instanceof LoadState.NotLoading) {
                    FragmentListBinding taggedHolder3 = docListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder3);
                    ((SwipeRefreshLayout) taggedHolder3.quaternary).setRefreshing(false);
                    return;
                } else {
                    if (loadState instanceof LoadState.Error) {
                        FragmentListBinding taggedHolder4 = docListFragment.binding;
                        Intrinsics.checkNotNull(taggedHolder4);
                        ((SwipeRefreshLayout) taggedHolder4.quaternary).setRefreshing(false);
                        return;
                    }
                    return;
                }
            // Same empty-view handling as case 16, for the template list, with the refresh
            // indicator handled in two steps below.
            case 17:
                TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
                CombinedLoadStates combinedLoadStates2 = (CombinedLoadStates) this.argument;
                Intrinsics.checkNotNullParameter(templateListFragment, "this$0");
                Intrinsics.checkNotNullParameter(combinedLoadStates2, "$loadState");
                PagingDataAdapter pagingAdapter2 = templateListFragment.adapter;
                if (pagingAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (pagingAdapter2.getItemCount() == 0) {
                    FragmentListBinding taggedHolder5 = templateListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder5);
                    ((LinearLayout) taggedHolder5.secondary).setVisibility(View.VISIBLE);
                } else {
                    FragmentListBinding taggedHolder6 = templateListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder6);
                    ((LinearLayout) taggedHolder6.secondary).setVisibility(View.GONE);
                }
                LoadState loadState2 = combinedLoadStates2.getRefresh();
                // NotLoading with items stops the indicator here. With zero items it falls through
                // to the check below, which stops it as well.
                if (loadState2 instanceof LoadState.NotLoading) {
                    PagingDataAdapter pagingAdapter3 = templateListFragment.adapter;
                    if (pagingAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    if (pagingAdapter3.getItemCount() > 0) {
                        FragmentListBinding taggedHolder7 = templateListFragment.binding;
                        Intrinsics.checkNotNull(taggedHolder7);
                        ((SwipeRefreshLayout) taggedHolder7.quaternary).setRefreshing(false);
                        return;
                    }
                }
                // A Loading refresh state passes both checks and ends at the final return with the
                // indicator left as it is.
                if (loadState2 instanceof LoadState.NotLoading || loadState2 instanceof LoadState.Error) {
                    FragmentListBinding taggedHolder8 = templateListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder8);
                    ((SwipeRefreshLayout) taggedHolder8.quaternary).setRefreshing(false);
                    return;
                }
                return;
            // Requests a payment with the order string and sends the returned result map to the
            // shared handler as a Message with what set to 1001, so the result is handled on the
            // handler's thread rather than here.
            case 18:
                Activity activity = (Activity) this.target;
                String str2 = (String) this.argument;
                PayCallback payCallback = AliPay.callback;
                Map<String, String> payV2 = new PayTask(activity).payV2(str2, true);
                Message message = new Message();
                message.what = 1001;
                message.obj = payV2;
                AliPay.handler.sendMessage(message);
                return;
            case 19:
                BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) this.target;
                Activity activity2 = (Activity) this.argument;
                int sheetStyle = BaseBottomSheetFragment.DEFAULT_STYLE;
                // getClass() throws NullPointerException when the fragment is null, before the
                // activity cast.
                baseBottomSheetFragment.getClass();
                AppCompatActivity hostActivity = (AppCompatActivity) activity2;
                // Does nothing when the host activity is gone or the sheet is already added, so
                // repeated calls cannot show it twice.
                if (PermissionUtils.isActivityGone(hostActivity) || baseBottomSheetFragment.isAdded()) {
                    return;
                }
                // A random tag is made only once and then reused, so later shows of the same sheet
                // carry the same tag.
                if (baseBottomSheetFragment.tag == null) {
                    baseBottomSheetFragment.tag = "BaseBottomSheetDialog" + UUID.randomUUID().toString();
                }
                String str3 = baseBottomSheetFragment.tag;
                AppConfig.log(TextJoin.join("safeShow...1", str3));
                // The show itself is deferred to the activity through a DialogTask that carries
                // the activity, the tag and the sheet.
                AppConfig.runOnActivity(hostActivity, new DialogTask(hostActivity, str3, baseBottomSheetFragment, 4));
                return;
            // Passes the captured value straight to the consent callback.
            case 20:
                ((ConsentCallback) this.target).onSuccess(this.argument);
                return;
            // Delivers the member info held by the task's account manager to the callback.
            case 21:
                AccountTask accountTask = (AccountTask) this.target;
                ((ConsentCallback) this.argument).onSuccess(((AccountManager) accountTask.accountManager).memberInfo);
                return;
            // Counts one more attempt before requesting fresh user info; the callback wrapper
            // receives the manager and the original file callback.
            case 22:
                PayManager payManager = (PayManager) this.target;
                FileCallback fileCallback = (FileCallback) this.argument;
                payManager.attempts++;
                AccountManager.getInstance().fetchUserInfo(new WxPayCallback(payManager, fileCallback, 1));
                return;
            // Saves the editor content under the given string, with the flag set to false.
            case 23:
                DocEditorView docEditorView = (DocEditorView) this.target;
                String str4 = (String) this.argument;
                docEditorView.save(str4, false);
                return;
            // Turns each selected media item into a compressed file and collects the results in
            // input order; for three items the callback receives three FileInfo entries.
            case 24:
                int index = 0;
                ArrayList mediaList = (ArrayList) this.target;
                FileListCallback fileListCallback = (FileListCallback) this.argument;
                ArrayList arrayList2 = new ArrayList();
                while (index < mediaList.size()) {
                    Uri uri = null;
                    String path = ((LocalMedia) mediaList.get(index)).getPath();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Below API 29 the path is a file path wrapped with Uri.fromFile; from 29 on
                    // it is parsed as a URI string.
                    if (sdkInt < 29) {
                        uri = Uri.fromFile(new File(path));
                    } else {
                        uri = Uri.parse(path);
                    }
                    // File info is read twice per item: once for the source, to feed the
                    // compressor, and once for the compressed output, which is what gets
                    // collected.
                    FileInfo info = FileUtils.getFileInfoFromUri(uri);
                    Uri fileUri2 = info.fileUri;
                    RangeRecord rangeRecord = new RangeRecord(0);
                    rangeRecord.maxSide = 2400;
                    rangeRecord.quality = 85;
                    arrayList2.add(FileUtils.getFileInfoFromUri(ImageCompressor.compress(fileUri2, info, rangeRecord)));
                    index++;
                }
                // The loading dialog is hidden before the callback fires, even when the media list
                // is empty. The callback runs on the main thread, where its receivers update views.
                LoadingDialog.dismissLater();
                AppConfig.runOnUiThread(() -> fileListCallback.onFiles(arrayList2));
                return;
            // Runs a login countdown on the current thread: each second it decrements countdown
            // and posts a UI update with code 1, then posts code 2 once countdown reaches zero.
            // Example: a countdown of 3 takes about three seconds, posting three code-1 updates
            // and one code-2; a start of zero or below posts only code 2. The sleeps block the
            // thread, so this must not run on the main thread.
            case 25:
                LoginController countdownDialog = (LoginController) this.target;
                Activity activity3 = (Activity) this.argument;
                while (countdownDialog.countdown > 0) {
                    try {
                        Thread.sleep(1000L);
                        countdownDialog.countdown--;
                        activity3.runOnUiThread(new LoginUiRunnable(countdownDialog, 1));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                activity3.runOnUiThread(new LoginUiRunnable(countdownDialog, 2));
                return;
            // Any other code passes the captured bitmap and target activity to
            // PicEditActivity.onRotated.
            default:
                PicEditActivity.onRotated((PicEditActivity) this.target, (Bitmap) this.argument);
                return;
        }
    }
}
