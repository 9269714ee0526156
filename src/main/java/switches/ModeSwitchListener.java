/*
 * Forwards a compound button's checked changes to CaptureActivity.onModeCheckedChanged with the
 * stored target. The switch has only a default branch, so every kind takes it, and target must be
 * a CaptureActivity or the cast throws.
 */
package switches;

import android.widget.CompoundButton;

import com.priratra.ocr.CaptureActivity;

/**
 * Checked-change listener; the kind picks the receiver. Kind 1: CaptureActivity's batch switch.
 */
public final class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ModeSwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            default:
                CaptureActivity.onModeCheckedChanged((CaptureActivity) target, buttonView, isChecked);
        }
    }
}
