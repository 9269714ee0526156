package camera.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.control.DialogTask;
import app.camera.control.ObserverAction;
import app.camera.control.ObserverStep;
import app.camera.control.StreamStateTracker;
import app.camera.control.TextJoin;
import app.dialog.CountdownDialog;
import app.dialog.CountdownTask;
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
import app.ui.TaggedHolder;
import async.FutureAdapter;
import billing.PayManager;
import bindings.BottomMenuBinding;
import callbacks.ConsentCallback;
import callbacks.FileCallback;
import capture.PreviewSurfaceRequest;
import chain.ChainedFuture;
import chain.FutureChain;
import collections.SafeIterator;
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
import host.HostActivity;
import host.SequentialExecutor;
import imaging.ImageCompressor;
import paging.CombinedLoadStates;
import paging.LoadError;
import paging.LoadState;
import paging.NotLoading;
import paging.PagingAdapter;
import pay.AliPay;
import pay.PayCallback;
import persistence.InvalidationNotifier;
import persistence.NotifierSettings;
import persistence.ObserverWrapper;
import persistence.TableObserver;
import persistence.TableObserverRegistry;
import preview.RequestForwarder;
import preview.StreamStatus;
import preview.SurfaceRequestCallback;
import preview.SurfaceViewPreview;
import preview.TextureViewPreview;
import profiling.AsyncHandlers;
import profiling.ContextTask;
import runtime.ExecutorProvider;
import runtime.Intrinsics;
import sqlite.DatabaseTransaction;
import strictmode.PolicyViolation;
import strictmode.StrictModeRules;
import strictmode.StrictPolicy;
import support.TypeGuards;
import work.CompoundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Runs one of several actions on two captured values, chosen by {@code action}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the meaning of target and argument depends entirely on this
     * value.
     */
    public final int action;

    public final Object target;
    public final Object argument;

    /**
     * The parameter order is (target, action, argument), which differs from the field order.
     */
    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Handles a camera state update queued by StateChangeObserver. Updates are dropped
            // once the observer's active flag is cleared.
            case 0:
                StateChangeObserver stateChangeObserver = (StateChangeObserver) this.target;
                CameraState cameraState = (CameraState) this.argument;
                if (stateChangeObserver.active.get()) {
                    cameraState.getClass();
                    StreamStatus streamStatus = StreamStatus.IDLE;
                    StreamStateTracker tracker = stateChangeObserver.owner;
                    tracker.getClass();
                    StateEnum state = (StateEnum) cameraState.state;
                    // Any closing or released state stops streaming: the status goes to IDLE and a
                    // running flow is cancelled at most once.
                    if (state == StateEnum.CLOSING || state == StateEnum.CLOSED || state == StateEnum.RELEASING || state == StateEnum.RELEASED) {
                        tracker.updateStreamStatus(streamStatus);
                        // The flag stays false after cancelling, so a later open state can start a
                        // new flow.
                        if (tracker.flowStarted) {
                            tracker.flowStarted = false;
                            tracker.cancelFlow();
                            return;
                        }
                        return;
                    }
                    // Open-side states start the flow only when none is running. This keeps
                    // repeated OPEN updates from chaining duplicate futures.
                    if ((state == StateEnum.OPENING || state == StateEnum.OPEN || state == StateEnum.PENDING_OPEN) && !tracker.flowStarted) {
                        CameraDetails cameraDetails = (CameraDetails) tracker.cameraInfo;
                        // The status is reset to IDLE first; the chained steps run afterwards on
                        // the default executor.
                        tracker.updateStreamStatus(streamStatus);
                        ArrayList arrayList = new ArrayList();
                        ChainedFuture future = PermissionUtils.transform(FutureChain.from(FutureAdapter.getFuture(new CompoundTask(tracker, cameraDetails, arrayList, 1))).transform(new ObserverStep(3, tracker), ExecutorProvider.defaultExecutor()), new ObserverAction(16, tracker), ExecutorProvider.defaultExecutor());
                        // The future is stored so a later close can cancel it.
                        tracker.flowFuture = future;
                        PermissionUtils.addCallback(future, new BottomMenuBinding(tracker, arrayList, cameraDetails, 5), ExecutorProvider.defaultExecutor());
                        // The flag is set only after the future and its callback exist, so a close
                        // that arrives later has something to cancel.
                        tracker.flowStarted = true;
                        return;
                    }
                    // Any other state leaves the tracker untouched.
                    return;
                }
                return;
            case 2:
                TypeGuards.check(this.target);
                throw null;
            case 3:
                TypeGuards.check(this.target);
                throw null;
            case 4:
                RequestForwarder requestForwarder = (RequestForwarder) this.target;
                PreviewSurfaceRequest forwardedRequest = (PreviewSurfaceRequest) this.argument;
                requestForwarder.target.requestSink.accept(forwardedRequest);
                return;
            case 5:
                SurfaceViewPreview surfaceViewPreview = (SurfaceViewPreview) this.target;
                PreviewSurfaceRequest newRequest = (PreviewSurfaceRequest) this.argument;
                SurfaceRequestCallback surfaceCallback = surfaceViewPreview.surfaceCallback;
                // The current request is closed before the new one replaces it, so two requests
                // are never held at once.
                surfaceCallback.closeCurrent();
                surfaceCallback.pendingRequest = newRequest;
                Size size = newRequest.resolution;
                surfaceCallback.pendingSize = size;
                // This is cleared so the new request waits for a surface matching its resolution
                // rather than reusing the old one.
                surfaceCallback.surfaceProvided = false;
                if (!surfaceCallback.tryToComplete()) {
                    AppConfig.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    // Fixing the holder size to the requested resolution makes the view produce a
                    // surface of that size, which completes the request later.
                    surfaceCallback.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
                return;
            case 6:
                TextureViewPreview texturePreview = (TextureViewPreview) this.target;
                PreviewSurfaceRequest finishedRequest = (PreviewSurfaceRequest) this.argument;
                PreviewSurfaceRequest currentRequest = texturePreview.surfaceRequest;
                // The request is cleared only if it is the one that finished, so a newer request
                // stays in place.
                if (currentRequest != null && currentRequest == finishedRequest) {
                    texturePreview.surfaceRequest = null;
                    texturePreview.pendingSurface = null;
                }
                // The pending task runs at most once and is then dropped.
                CompoundTask pendingTask = texturePreview.pendingTask;
                if (pendingTask != null) {
                    pendingTask.invoke();
                    texturePreview.pendingTask = null;
                }
                return;
            case 8:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.target, (Typeface) this.argument);
                return;
            case 10:
                String str = (String) this.target;
                PolicyViolation violation = (PolicyViolation) this.argument;
                StrictPolicy policy = StrictModeRules.defaultPolicy;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // The violation is logged and then rethrown, so the penalty ends the thread
                // instead of being swallowed.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 11:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.argument;
                profileInstallerInitializer.getClass();
                // From API 28 the main looper is used through an asynchronous handler; older
                // versions use a plain main-thread handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // The delay is 5000 plus a random value from 0 to 999, so between 5000 and 5999
                // ms.
                handler.postDelayed(new ContextTask(context, 0), (random.nextInt(Math.max(1000, 1)) + 5000));
                return;
            case 12:
                InvalidationNotifier notifier = (InvalidationNotifier) this.target;
                String[] strArr = (String[]) this.argument;
                int notifierMarker = NotifierSettings.initMarker;
                Intrinsics.checkNotNullParameter(notifier, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$tables");
                TableObserverRegistry registry = notifier.registry;
                String[] copyOf = Arrays.copyOf(strArr, strArr.length);
                registry.getClass();
                Intrinsics.checkNotNullParameter(copyOf, "tables");
                synchronized (registry.observers) {
                    Iterator it = registry.observers.iterator();
                    while (true) {
                        SafeIterator safeIterator = (SafeIterator) it;
                        if (!safeIterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) safeIterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        TableObserver tableObserver = (TableObserver) entry.getKey();
                        ObserverWrapper wrapper = (ObserverWrapper) entry.getValue();
                        tableObserver.getClass();
                    }
                }
                return;
            case 13:
                Runnable runnable2 = (Runnable) this.target;
                SequentialExecutor sequentialExecutor = (SequentialExecutor) this.argument;
                Intrinsics.checkNotNullParameter(runnable2, "$command");
                Intrinsics.checkNotNullParameter(sequentialExecutor, "this$0");
                // scheduleNext runs in finally, so the next queued command still starts when this
                // one throws; otherwise the executor would stall.
                try {
                    runnable2.run();
                    return;
                } finally {
                    sequentialExecutor.scheduleNext();
                }
            case 14:
                com.hihonor.ads.identifier.b_2.a((com.hihonor.ads.identifier.b_2) this.target, (IBinder) this.argument);
                return;
            case 15:
                EditActivity editActivity = (EditActivity) this.target;
                EditorDoc editorDoc = (EditorDoc) this.argument;
                int editMarker = EditActivity.initMarker;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                Intrinsics.checkNotNullParameter(editorDoc, "$editor");
                AppDataBase appDataBase = editActivity.appDataBase;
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
                DatabaseTransaction transaction = appDataBase2.getOpenHelper().getWritableDatabase();
                appDataBase2.invalidationTracker.syncTriggers(transaction);
                // With write-ahead logging a non-exclusive transaction is used, so readers are not
                // blocked while the insert runs.
                if (transaction.isWriteAheadLoggingEnabled()) {
                    transaction.beginTransactionNonExclusive();
                } else {
                    transaction.beginTransaction();
                }
                // The transaction is marked successful only after the insert returns. If the
                // insert throws, endTransaction runs without that mark and the insert is rolled
                // back.
                try {
                    ((EditorHistoryAdapter) editorDao.insertAdapter).insert(editorDocArr);
                    ((AppDataBase) editorDao.database).getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                    return;
                } finally {
                    ((AppDataBase) editorDao.database).endTransaction();
                }
            // Shows the empty view when the adapter has no items (0 is VISIBLE, 8 is GONE). The
            // refresh indicator stops on NotLoading or LoadError and keeps spinning while loading.
            case 16:
                DocListFragment docListFragment = (DocListFragment) this.target;
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) this.argument;
                Intrinsics.checkNotNullParameter(docListFragment, "this$0");
                Intrinsics.checkNotNullParameter(combinedLoadStates, "$loadState");
                PagingAdapter pagingAdapter = docListFragment.adapter;
                if (pagingAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (pagingAdapter.getItemCount() == 0) {
                    TaggedHolder taggedHolder = docListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder);
                    ((LinearLayout) taggedHolder.emptyView).setVisibility(0);
                } else {
                    TaggedHolder taggedHolder2 = docListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder2);
                    ((LinearLayout) taggedHolder2.emptyView).setVisibility(8);
                }
                LoadState loadState = combinedLoadStates.refresh;
                if (loadState instanceof NotLoading) {
                    TaggedHolder taggedHolder3 = docListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder3);
                    ((SwipeRefreshLayout) taggedHolder3.refreshLayout).setRefreshing(false);
                    return;
                } else {
                    if (loadState instanceof LoadError) {
                        TaggedHolder taggedHolder4 = docListFragment.binding;
                        Intrinsics.checkNotNull(taggedHolder4);
                        ((SwipeRefreshLayout) taggedHolder4.refreshLayout).setRefreshing(false);
                        return;
                    }
                    return;
                }
            case 17:
                TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
                CombinedLoadStates combinedLoadStates2 = (CombinedLoadStates) this.argument;
                Intrinsics.checkNotNullParameter(templateListFragment, "this$0");
                Intrinsics.checkNotNullParameter(combinedLoadStates2, "$loadState");
                PagingAdapter pagingAdapter2 = templateListFragment.adapter;
                if (pagingAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (pagingAdapter2.getItemCount() == 0) {
                    TaggedHolder taggedHolder5 = templateListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder5);
                    ((LinearLayout) taggedHolder5.emptyView).setVisibility(0);
                } else {
                    TaggedHolder taggedHolder6 = templateListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder6);
                    ((LinearLayout) taggedHolder6.emptyView).setVisibility(8);
                }
                LoadState loadState2 = combinedLoadStates2.refresh;
                // Unlike the document list, NotLoading stops the indicator only when items exist.
                // With zero items it falls through to the error check and stays on.
                if (loadState2 instanceof NotLoading) {
                    PagingAdapter pagingAdapter3 = templateListFragment.adapter;
                    if (pagingAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    if (pagingAdapter3.getItemCount() > 0) {
                        TaggedHolder taggedHolder7 = templateListFragment.binding;
                        Intrinsics.checkNotNull(taggedHolder7);
                        ((SwipeRefreshLayout) taggedHolder7.refreshLayout).setRefreshing(false);
                        return;
                    }
                }
                if (loadState2 instanceof LoadError) {
                    TaggedHolder taggedHolder8 = templateListFragment.binding;
                    Intrinsics.checkNotNull(taggedHolder8);
                    ((SwipeRefreshLayout) taggedHolder8.refreshLayout).setRefreshing(false);
                    return;
                }
                return;
            case 18:
                Activity activity = (Activity) this.target;
                String str2 = (String) this.argument;
                PayCallback payCallback = AliPay.callback;
                Map<String, String> payV2 = new PayTask(activity).payV2(str2, true);
                // The payment result map travels as message 1001 to the shared handler, which
                // processes it on that handler's thread.
                Message message = new Message();
                message.what = 1001;
                message.obj = payV2;
                AliPay.handler.sendMessage(message);
                return;
            case 19:
                BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) this.target;
                Activity activity2 = (Activity) this.argument;
                int sheetStyle = BaseBottomSheetFragment.DEFAULT_STYLE;
                baseBottomSheetFragment.getClass();
                HostActivity hostActivity = (HostActivity) activity2;
                // Showing is skipped when the activity is unusable or the sheet is already added,
                // so the same fragment is never added twice.
                if (PermissionUtils.isUnavailable(hostActivity) || baseBottomSheetFragment.isAdded()) {
                    return;
                }
                // The tag is created once per instance and kept, so later shows of the same sheet
                // reuse the same tag.
                if (baseBottomSheetFragment.tag == null) {
                    baseBottomSheetFragment.tag = "BaseBottomSheetDialog" + UUID.randomUUID().toString();
                }
                String str3 = baseBottomSheetFragment.tag;
                AppConfig.log(TextJoin.join("safeShow...1", str3));
                AppConfig.runOnActivity(hostActivity, new DialogTask(hostActivity, str3, baseBottomSheetFragment, 4));
                return;
            case 20:
                ((ConsentCallback) this.target).onSuccess(this.argument);
                return;
            case 21:
                AccountTask accountTask = (AccountTask) this.target;
                ((ConsentCallback) this.argument).onComplete(((AccountManager) accountTask.accountManager).getResult());
                return;
            case 22:
                PayManager payManager = (PayManager) this.target;
                FileCallback fileCallback = (FileCallback) this.argument;
                // The attempt count rises before the account refresh starts, so the refresh
                // callback sees the updated count.
                payManager.attempts++;
                AccountManager.getInstance().refresh(new WxPayCallback(payManager, fileCallback, 1));
                return;
            case 23:
                DocEditorView docEditorView = (DocEditorView) this.target;
                String str4 = (String) this.argument;
                int editorMarker = DocEditorView.initMarker;
                docEditorView.update(str4, false);
                return;
            case 24:
                int index = 0;
                ArrayList mediaList = (ArrayList) this.target;
                FileListCallback fileListCallback = (FileListCallback) this.argument;
                ArrayList arrayList2 = new ArrayList();
                while (index < mediaList.size()) {
                    Uri uri = null;
                    String path = ((LocalMedia) mediaList.get(index)).getPath();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Below API 29 the media path is a file path that must be wrapped in a file
                    // Uri; from 29 it is parsed as a Uri string.
                    if (sdkInt < 29) {
                        uri = Uri.fromFile(new File(path));
                    } else {
                        uri = Uri.parse(path);
                    }
                    FileInfo info = FileUtils.getFileInfo(uri);
                    Uri fileUri2 = info.fileUri;
                    // Each image is compressed with maxSide 2400 and quality 85, and the info of
                    // the compressed result is what gets collected.
                    RangeRecord rangeRecord = new RangeRecord(0);
                    rangeRecord.maxSide = 2400;
                    rangeRecord.quality = 85;
                    arrayList2.add(FileUtils.getFileInfo(ImageCompressor.compress(fileUri2, info, rangeRecord)));
                    index++;
                }
                // The loading dialog is hidden before the callback fires, even when the media list
                // is empty.
                LoadingDialog.hide();
                fileListCallback.onFiles(arrayList2);
                return;
            case 25:
                CountdownDialog countdownDialog = (CountdownDialog) this.target;
                Activity activity3 = (Activity) this.argument;
                // This sleeps one second per tick, so it must not run on the UI thread. Each tick
                // decrements the count and posts a UI update.
                while (countdownDialog.remaining > 0) {
                    try {
                        Thread.sleep(1000L);
                        countdownDialog.remaining--;
                        activity3.runOnUiThread(new CountdownTask(countdownDialog, 1));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The final UI task runs only after the count reaches zero.
                activity3.runOnUiThread(new CountdownTask(countdownDialog, 2));
                return;
            // Every unlisted action code reaches this branch. A wrong code therefore fails on the
            // PicEditActivity cast rather than being ignored.
            default:
                PicEditActivity.applyBitmap((PicEditActivity) this.target, (Bitmap) this.argument);
                return;
        }
    }
}
