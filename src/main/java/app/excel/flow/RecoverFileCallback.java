package app.excel.flow;

import androidx.lifecycle.LifecycleOwner;

import com.velritec.word.excel.R;

import app.permission.PermissionUtils;
import ja.Analytics;
import docparam.HistoryRecord;
import app.flow.HistoryViewModel;
import app.callback.RecoverListener;
import u.Builders;
import u1.ClearHistoryListener;
import y7.ErrorMessages;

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
        g3.b_2.r(fragment, "");
        String tip = ErrorMessages.getString(R.string.msg_retrieving_tip, "");
        if (PermissionUtils.isActivityGone(fragment.getActivity())) {
            return;
        }
        boolean isStandard = g3.b_2.h(historyRecord.storageClass, "Standard");
        boolean restoring = historyRecord.restoring;
        long expireTime = historyRecord.expireTime;
        // Files outside the standard storage class must be restored once their time has passed
        if (!isStandard) {
            long currentTimeMillis = System.currentTimeMillis();
            if (expireTime <= currentTimeMillis / 1000) {
                if (restoring) {
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    g3.b_2.q(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                    Builders.launch(g3.b_2.A(viewLifecycleOwner), null, 0, new ShowRetrievingTipCoroutine(fragment, tip, null), 3);
                    return;
                } else {
                    Analytics.logEvent("文件找回-恢复过期文件");
                    LifecycleOwner viewLifecycleOwner2 = fragment.getViewLifecycleOwner();
                    g3.b_2.q(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
                    Builders.launch(g3.b_2.A(viewLifecycleOwner2), null, 0, new RestoreFileTask(historyRecord, fragment, tip, null), 3);
                    return;
                }
            }
        }
        Analytics.logEvent("文件找回-恢复");
        LifecycleOwner viewLifecycleOwner3 = fragment.getViewLifecycleOwner();
        g3.b_2.q(viewLifecycleOwner3, "getViewLifecycleOwner(...)");
        Builders.launch(g3.b_2.A(viewLifecycleOwner3), null, 0, new FinishAfterDialogCoroutine(fragment, historyRecord, null), 3);
    }

    @Override
    public final void clearHistory() {
        int historyDefault = HistoryFragment.defaultValue;
        HistoryFragment fragment = this.fragment;
        g3.b_2.r(fragment, "");
        HistoryViewModel historyViewModel = fragment.historyVM;
        if (historyViewModel != null) {
            historyViewModel.loadHistory();
        } else {
            g3.b_2.N("historyVM");
            throw null;
        }
    }
}
