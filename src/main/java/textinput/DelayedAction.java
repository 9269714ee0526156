package textinput;

import app.dialog.ProgressDialogFragment;
import app.excel.flow.VipFragment;

import com.priratra.ocr.CaptureActivity;

/**
 * Runnable posted for later; the kind picks the work. Kind 2: the guide VIP page's coupon countdown;
 * kind 8: the progress dialog's next check; kind 9: the OCR camera provider is ready. Kinds 1
 * (VipDialog.delayedHide) and 3 (HomeFragment load state) are posted by their screens; their bodies
 * belong with those screens (none here yet).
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
            case 2:
                ((VipFragment) target).countdown();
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
