package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.globallibs.business.AccountManager;

import java.util.List;

import app.core.AppContextHolder;
import app.media.helper.PermissionHelper;
import app.toast.ToastHolder;

/**
 * Mode 0 passes the list to PathListFlow, and any other mode passes it to AddPathsAction. Both
 * apply the same membership check first.
 */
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
                // More than one item requires a valid membership. Empty and single-item lists pass
                // without the check; otherwise the user sees an error toast and nothing runs.
                if (list.size() > 1 && !AccountManager.getInstance().isMemberValid()) {
                    Toast toast = ToastHolder.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    if (g3.b_2.h(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast makeText = Toast.makeText(AppContextHolder.context, R.string.multiple_imgs_vip_err, 0);
                        makeText.show();
                        ToastHolder.currentToast = makeText;
                        return;
                    }
                    PermissionHelper.postToast(R.string.multiple_imgs_vip_err, 0, new Handler(Looper.getMainLooper()));
                    return;
                }
                // The list is handed over as received.
                u.c_2.r(g3.b_2.A(host), null, 0, new PathListFlow(host, list, null), 3);
                return;
            default:
                if (list.size() > 1 && !AccountManager.getInstance().isMemberValid()) {
                    Toast toast2 = ToastHolder.currentToast;
                    if (toast2 != null) {
                        toast2.cancel();
                    }
                    if (g3.b_2.h(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast makeText2 = Toast.makeText(AppContextHolder.context, R.string.multiple_imgs_vip_err, 0);
                        makeText2.show();
                        ToastHolder.currentToast = makeText2;
                        return;
                    }
                    PermissionHelper.postToast(R.string.multiple_imgs_vip_err, 0, new Handler(Looper.getMainLooper()));
                    return;
                }
                u.c_2.r(g3.b_2.A(host), null, 0, new AddPathsAction(host,list, null), 3);
                return;
        }
    }
}
