/*
 * Drives the send-code button of an EmailLoginDialog through a 180-second cooldown. Each tick
 * greys and disables the button and shows the remaining seconds. On finish the timer restores the
 * orange background, re-enables the button and puts back the get-code label. The countdown text
 * comes from the secondsLeft counter kept here, not from the millisecond value the framework
 * passes in.
 */
package app.dialog2;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.velritec.word.excel.databinding.DialogEmailLoginBinding;

public final class ButtonCountdownTimer extends CountDownTimer {
    public final int type;
    public final Fragment fragment;
    /**
     * Counts down from 180 by one per onTick. onFinish resets it, so a restarted timer shows
     * "179s" again on its first tick.
     */
    public int secondsLeft = 180;

    /**
     * Runs for 180000 ms with a tick every 1000 ms. The fragment must be an EmailLoginDialog,
     * because both callbacks cast it to that type and would otherwise throw ClassCastException.
     */
    public ButtonCountdownTimer(final BaseDialogFragment fragment, final int type) {
        super(180000L, 1000L);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        this.secondsLeft = 180;
        // Type 0 and any other type take the same steps.
        switch (this.type) {
            case 0: {
                final EmailLoginDialog emailLoginDialog = (EmailLoginDialog) this.fragment;
                // isAdded() guards the binding and requireContext(), which throws when the
                // fragment has no host. A timer that outlives a dismissed dialog then changes
                // nothing.
                if (emailLoginDialog.isAdded()) {
                    final DialogEmailLoginBinding dialogEmailLoginBindingBinding = emailLoginDialog.binding;
                    dialogEmailLoginBindingBinding.sendCodeButton.setBackground(ContextCompat.getDrawable(emailLoginDialog.requireContext(), R.drawable.btn_shape_orange));
                    final DialogEmailLoginBinding dialogEmailLoginBinding2 = emailLoginDialog.binding;
                    dialogEmailLoginBinding2.sendCodeButton.setEnabled(true);
                    final DialogEmailLoginBinding dialogEmailLoginBinding3 = emailLoginDialog.binding;
                    dialogEmailLoginBinding3.sendCodeButton.setText(emailLoginDialog.getString(R.string.button_getvcode));
                }
                return;
            }
            default: {
                final EmailLoginDialog codeLoginDialog = (EmailLoginDialog) this.fragment;
                if (codeLoginDialog.isAdded()) {
                    final DialogEmailLoginBinding dialogEmailLoginBindingBinding = codeLoginDialog.binding;
                    dialogEmailLoginBindingBinding.sendCodeButton.setBackground(ContextCompat.getDrawable(codeLoginDialog.requireContext(), R.drawable.btn_shape_orange));
                    final DialogEmailLoginBinding dialogEmailLoginBinding2 = codeLoginDialog.binding;
                    dialogEmailLoginBinding2.sendCodeButton.setEnabled(true);
                    final DialogEmailLoginBinding dialogEmailLoginBinding3 = codeLoginDialog.binding;
                    dialogEmailLoginBinding3.sendCodeButton.setText(codeLoginDialog.getString(R.string.button_getvcode));
                }
                return;
            }
        }
    }

    @Override
    public final void onTick(final long j) {
        switch (this.type) {
            case 0: {
                final EmailLoginDialog emailLoginDialog = (EmailLoginDialog) this.fragment;
                if (emailLoginDialog.isAdded()) {
                    final DialogEmailLoginBinding dialogEmailLoginBindingBinding = emailLoginDialog.binding;
                    dialogEmailLoginBindingBinding.sendCodeButton.setBackground(ContextCompat.getDrawable(emailLoginDialog.requireContext(), R.drawable.btn_shape_gray));
                    final DialogEmailLoginBinding dialogEmailLoginBinding2 = emailLoginDialog.binding;
                    dialogEmailLoginBinding2.sendCodeButton.setEnabled(false);
                    // Decremented before display, so the first tick after start() shows "179s".
                    // The label follows the number of ticks handled, not the argument j.
                    this.secondsLeft--;
                    final DialogEmailLoginBinding dialogEmailLoginBinding3 = emailLoginDialog.binding;
                    dialogEmailLoginBinding3.sendCodeButton.setText(this.secondsLeft + "s");
                }
                return;
            }
            default: {
                final EmailLoginDialog codeLoginDialog = (EmailLoginDialog) this.fragment;
                if (codeLoginDialog.isAdded()) {
                    final DialogEmailLoginBinding dialogEmailLoginBindingBinding = codeLoginDialog.binding;
                    dialogEmailLoginBindingBinding.sendCodeButton.setBackground(ContextCompat.getDrawable(codeLoginDialog.requireContext(), R.drawable.btn_shape_gray));
                    final DialogEmailLoginBinding dialogEmailLoginBinding2 = codeLoginDialog.binding;
                    dialogEmailLoginBinding2.sendCodeButton.setEnabled(false);
                    this.secondsLeft--;
                    final DialogEmailLoginBinding dialogEmailLoginBinding3 = codeLoginDialog.binding;
                    dialogEmailLoginBinding3.sendCodeButton.setText(this.secondsLeft + "s");
                }
                return;
            }
        }
    }
}
