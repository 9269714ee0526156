/*
 * Shared state for a phone-and-code login dialog: the activity, binding and dialog, the phone and
 * code strings kept current by InputWatcher, a countdown starting at 60, a sending flag and a
 * DialogCallback. updateButtons derives both buttons' clickability and backgrounds from the two
 * strings. ByteWriter's onConfirm reads phone and code from here when binding the phone.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.core.content.ContextCompat;

import com.velritec.word.excel.R;

import databinding.LoginDialogBinding;
import callbacks.DialogCallback;

public final class LoginController {
    public Activity activity;
    public LoginDialogBinding binding;
    public Dialog dialog;
    public int countdown = 60;
    public Boolean sending = false;
    /**
     * Empty defaults let updateButtons take the length of phone and code before anything is typed.
     */
    public String phone = "";
    public String code = "";
    public DialogCallback listener;
    public static LoginController instance;

    // Enables the send-code button for 11-digit phones and the login button once a 4-digit code is entered.
    public static void updateButtons(LoginController loginController) {
        // Lengths count characters, not digits. The phone check gates both buttons: a phone that
        // is not exactly 11 characters disables login even when the code has 4. For example, a
        // 10-character phone with a 4-character code greys out both. binding and activity must be
        // set before the first call.
        if (Boolean.valueOf(loginController.phone.length() == 11).booleanValue()) {
            loginController.binding.sendCodeButton.setBackground(ContextCompat.getDrawable(loginController.activity, R.drawable.btn_bg_bule));
            loginController.binding.sendCodeButton.setClickable(true);
            if (loginController.code.length() == 4) {
                loginController.binding.loginButton.setClickable(true);
                loginController.binding.loginButton.setBackground(ContextCompat.getDrawable(loginController.activity, R.drawable.btn_login));
            } else {
                loginController.binding.loginButton.setClickable(false);
                loginController.binding.loginButton.setBackground(ContextCompat.getDrawable(loginController.activity, R.drawable.btn_login_grey));
            }
        } else {
            loginController.binding.sendCodeButton.setBackground(ContextCompat.getDrawable(loginController.activity, R.drawable.btn_shape_gray));
            loginController.binding.sendCodeButton.setClickable(false);
            loginController.binding.loginButton.setClickable(false);
            loginController.binding.loginButton.setBackground(ContextCompat.getDrawable(loginController.activity, R.drawable.btn_login_grey));
        }
    }
}
