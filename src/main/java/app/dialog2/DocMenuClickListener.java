package app.dialog2;

import android.view.View;

import androidx.lifecycle.u0_2;

import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.entity.JobItemEntity;

import app.callback.DocMenuListener;
import app.docs.DocumentHub;
import app.pdf.DownloadToDirectoryTask;
import app.pdf.ExportFilesTask;
import app.pdf.JobDeleteTask;
import app.pdf.JobItemSaveTask;
import app.pdf.JobSubmitTask;
import app.pdf.MainActivityBase;
import app.pdf.UsageCheckTask;
import g3.b_2;
import ja.w_2;
import u.c_2;

/**
 * One listener class for every DocMenuDialog button. Action 0 closes the menu, 1 to 7 act on the
 * item, and any other value, including 8, takes the default branch.
 */
public final class DocMenuClickListener implements View.OnClickListener {
    private final int action;
    private final DocMenuDialog dialog;

    public DocMenuClickListener(final DocMenuDialog menu, final int action) {
        this.action = action;
        this.dialog = menu;
    }

    @Override
    public void onClick(View view) {
        DocMenuDialog menu;
        int action;
        action = this.action;
        menu = this.dialog;
        switch (action) {
            // Closing needs no item, so it works even when item is null.
            case 0: {
                b_2.r(menu, "this$0");
                menu.dismissSafely();
                return;
            }
            case 1: {
                b_2.r(menu, "this$0");
                // Every branch below does nothing when item is null, and the menu then stays open.
                JobItemEntity item = menu.item;
                if (item != null) {
                    item.tasks.get(0).query_data.optString("priratra_fileTag");
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        // The listener from onAttach must also be a MainActivityBase. Any other
                        // DocMenuListener makes this cast throw ClassCastException.
                        MainActivityBase activity = (MainActivityBase) listener;
                        activity.viewItem(item);
                        menu.dismissSafely();
                        return;
                    }
                    // With a null listener the click cannot finish normally. b_2.N receives the
                    // field name, and if it returns, throw null raises NullPointerException.
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            case 2: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        activity.editItem(item, false);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            case 3: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        // Each item action passes its own fixed string to w_2.S before the task is
                        // created.
                        w_2.S("\u6587\u4ef6\u83dc\u5355-\u91cd\u547d\u540d");
                        // dismissSafely follows the c_2.r call directly and does not wait for
                        // JobSubmitTask to finish.
                        c_2.r(b_2.A(activity), null, 0, new JobSubmitTask(activity, item, null), 3);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            case 4: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        w_2.S("\u6587\u4ef6\u83dc\u5355-\u5206\u4eab");
                        DocumentHub.getSecondary().getClass();
                        // Share is the only branch that also calls DocumentHub and
                        // reportUserAction before its task.
                        BusinessApi.getInstance().reportUserAction(1, 62001);
                        c_2.r(b_2.A(activity), null, 0, new UsageCheckTask(activity, item, null), 3);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            case 5: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        w_2.S("\u6587\u4ef6\u83dc\u5355-\u8f6cpdf");
                        // The only branch that chains C(u0_2.e) on the c_2.r result.
                        c_2.r(b_2.A(activity), null, 0, new ExportFilesTask(activity, item, null), 3).C(u0_2.e);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            case 6: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        // Reached from the more button. This is the only item action without a
                        // w_2.S call.
                        c_2.r(b_2.A(activity), null, 0, new JobItemSaveTask(activity, item, null), 3);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            case 7: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        w_2.S("\u6587\u4ef6\u83dc\u5355-\u4e0b\u8f7d");
                        c_2.r(b_2.A(activity), null, 0, new DownloadToDirectoryTask(activity, item, null), 3);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
            // The delete button uses action 8, which no case lists, so it relies on this default.
            default: {
                b_2.r(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        w_2.S("\u6587\u4ef6\u83dc\u5355-\u5220\u9664");
                        c_2.r(b_2.A(activity), null, 0, new JobDeleteTask(activity, item, null), 3);
                        menu.dismissSafely();
                        return;
                    }
                    b_2.N("mListener");
                    throw null;
                }
                return;
            }
        }
    }
}
