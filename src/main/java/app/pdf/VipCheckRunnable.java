/*
 * Gates multi-file actions on membership before handing a path list to the host. With more than
 * one entry and no valid membership it shows the multiple-images VIP toast and stops; otherwise
 * mode 0 launches the path-list flow and any other mode launches add-paths. MainActivityCallback
 * posts it to the UI thread.
 */
package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.globallibs.business.AccountManager;

import java.util.List;

import appcontext.AppContextHolder;
import toast.ToastUtil;

public final class VipCheckRunnable implements Runnable {
    public final int mode;
    public final List list;
    public final MainActivityBase host;

    public VipCheckRunnable(List list, MainActivityBase mainActivityBase, int mode) {
        this.mode = mode;
        this.list = list;
        this.host = mainActivityBase;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MainActivityBase host = this.host;
        List list = this.list;
        switch (mode) {
            case 0:
                // One entry is always allowed without asking AccountManager, since &&
                // short-circuits; for example, 3 entries proceed only when isMemberValid is true.
                if (list.size() > 1 && !AccountManager.getInstance().isMemberValid()) {
                    Toast toast = ToastUtil.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    // On the main thread the toast is built directly and kept in
                    // ToastUtil.currentToast so the next toast can cancel it; otherwise
                    // ToastUtil.show handles it.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Toast makeText = Toast.makeText(AppContextHolder.context, R.string.multiple_imgs_vip_err, 0);
                        makeText.show();
                        ToastUtil.currentToast = makeText;
                        return;
                    }
                    ToastUtil.show(R.string.multiple_imgs_vip_err);
                    return;
                }
                // An empty list also reaches here, since the gate needs more than one entry.
                PathListFlowKt.launchPathListFlow(host, list);
                return;
            default:
                if (list.size() > 1 && !AccountManager.getInstance().isMemberValid()) {
                    Toast toast2 = ToastUtil.currentToast;
                    if (toast2 != null) {
                        toast2.cancel();
                    }
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Toast makeText2 = Toast.makeText(AppContextHolder.context, R.string.multiple_imgs_vip_err, 0);
                        makeText2.show();
                        ToastUtil.currentToast = makeText2;
                        return;
                    }
                    ToastUtil.show(R.string.multiple_imgs_vip_err);
                    return;
                }
                // Same gate as mode 0; only the launched action differs.
                AddPathsActionKt.launchAddPaths(host, list);
                return;
        }
    }
}
