package textinput;

import android.view.View;

import app.dialog.ProgressDialogFragment;
import app.dialog2.VipDialog;
import app.excel.flow.VipFragment;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.ocr.CaptureActivity;
import com.velritec.excel2.ui.fragment.HomeFragment;

/**
 * Runnable posted for later; the kind picks the work. Kind 1: VipDialog's coupon countdown; kind 2:
 * the guide VIP page's coupon countdown; kind 3: the Home list's empty state after a load; kind 5:
 * the start config is asked again; kind 8: the progress dialog's next check; kind 9: the OCR camera
 * provider is ready.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((VipDialog) target).updateCoupon();
                return;
            case 2:
                ((VipFragment) target).countdown();
                return;
            case 3: {
                HomeFragment fragment = (HomeFragment) target;
                if (fragment.binding != null) {
                    fragment.binding.noData.setVisibility(fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 5:
                ((AccountManager) target).initConfig();
                return;
            case 8:
                ((ProgressDialogFragment) target).updateProgress();
                return;
            case 9:
                CaptureActivity.onCameraProviderReady((CaptureActivity) target);
                return;
            default:
        }
    }
}
