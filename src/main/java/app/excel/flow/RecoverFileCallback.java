/*
 * Answers a request to recover a history record and a request to clear history, both for a
 * HistoryFragment. Recovery chooses one of three coroutine launches from the record's storage
 * class, its expiry and its restoring flag; clearing only reloads the history list.
 */
package app.excel.flow;

import androidx.lifecycle.LifecycleOwner;

import com.velritec.word.excel.R;

import app.permission.PermissionUtils;
import config.AppConfig;
import docparam.HistoryRecord;
import app.flow.HistoryViewModel;
import app.callback.RecoverListener;
import kotlin.jvm.internal.Intrinsics;
import u1.ClearHistoryListener;

public final class RecoverFileCallback implements RecoverListener, ClearHistoryListener {
    public final HistoryFragment fragment;

    public RecoverFileCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRecoverFile(Object obj) {
        HistoryRecord historyRecord = (HistoryRecord) obj;
        int historyDefault = HistoryFragment.defaultValue;
        HistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "");
        String tip = fragment.getString(R.string.msg_retrieving_tip, "");
        // Stops early when the fragment's activity is gone, before any tracking or launch.
        if (PermissionUtils.isActivityGone(fragment.getActivity())) {
            return;
        }
        boolean isStandard = Intrinsics.areEqual(historyRecord.storageClass, "Standard");
        boolean restoring = historyRecord.restoring;
        long expireTime = historyRecord.expireTime;
        // Files outside the standard storage class must be restored once their time has passed
        if (!isStandard) {
            long currentTimeMillis = System.currentTimeMillis();
            // expireTime is compared in seconds: at 1,000,500 ms the current time is 1000 s, so an
            // expireTime of 1000 counts as passed. A non-standard record that has not yet expired
            // falls through to plain recovery.
            if (expireTime <= currentTimeMillis / 1000) {
                // A record that is already being restored only shows the retrieving tip, instead
                // of starting another restore.
                if (restoring) {
                    // Getting the view lifecycle owner throws when the fragment has no view, so
                    // each launch path needs the view to exist.
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                    ShowRetrievingTipCoroutineKt.launchShowRetrievingTip(fragment, tip);
                    return;
                } else {
                    // A label distinct from the one used for plain recovery below.
                    AppConfig.track("文件找回-恢复过期文件");
                    LifecycleOwner viewLifecycleOwner2 = fragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
                    RestoreFileTaskKt.launchRestoreFileTask(historyRecord, fragment, tip);
                    return;
                }
            }
        }
        AppConfig.track("文件找回-恢复");
        LifecycleOwner viewLifecycleOwner3 = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "getViewLifecycleOwner(...)");
        FinishAfterDialogCoroutineKt.launchFinishAfterDialog(fragment, historyRecord);
    }

    @Override
    public final void clearHistory() {
        int historyDefault = HistoryFragment.defaultValue;
        HistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "");
        HistoryViewModel historyViewModel = fragment.historyVM;
        if (historyViewModel != null) {
            historyViewModel.loadHistory();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyVM");
            throw null;
        }
    }
}
