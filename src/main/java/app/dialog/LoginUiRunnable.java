package app.dialog;

import androidx.core.content.ContextCompat;

import com.velritec.word.excel.R;

/**
 * UI step of the bind-phone dialog's SMS countdown (run on the UI thread). kind 0: the code was sent, the
 * send button turns grey and shows the seconds left; 1: one tick, shows the seconds left; 2: the countdown
 * is over, the button gets its label back and the buttons follow the inputs again.
 */
public final class LoginUiRunnable implements Runnable {
    public final LoginController controller;
    public final int kind;

    public LoginUiRunnable(LoginController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoginController c = controller;
        switch (kind) {
            case 0:
                c.sending = true;
                c.binding.sendCodeButton.setClickable(false);
                c.binding.sendCodeButton.setBackground(ContextCompat.getDrawable(c.activity, R.drawable.btn_shape_gray));
                c.binding.sendCodeButton.setText(c.countdown + "s");
                return;
            case 1:
                c.binding.sendCodeButton.setText(c.countdown + "s");
                return;
            default:
                c.countdown = 60;
                c.sending = false;
                c.binding.sendCodeButton.setText(c.activity.getString(R.string.button_getvcode));
                LoginController.updateButtons(c);
                return;
        }
    }
}
