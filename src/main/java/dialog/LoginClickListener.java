package dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.business.AccountManager;

import app.dialog.LoadingDialog;
import app.dialog.LoginController;
import app.dialog2.PrivacyConfirmDialog;
import app.flow.ResultCallback;
import app.media.helper.MediaHelper;
import callbacks.DialogCallback;

/**
 * Clicks of the bind-phone dialog that BindPhoneCallback builds on LoginController: 0 privacy
 * policy, 1 user agreement, 2 bind (the agreement radio must be ticked, else the consent prompt
 * asks first), 3 the agreement radio toggles, 4 close (the flow is cancelled).
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginController controller;
    public final int kind;

    public LoginClickListener(LoginController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final LoginController lc = controller;
        switch (kind) {
            case 0:
                MediaHelper.getInstance().showPrivacyPolicy(lc.activity);
                return;
            case 1:
                MediaHelper.getInstance().showUserAgreement(lc.activity);
                return;
            case 2:
                if (lc.binding.rbLoginPage.isSelected()) {
                    bind(lc);
                    return;
                }
                new PrivacyConfirmDialog().showDialogWithCallback(lc.activity, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        lc.binding.rbLoginPage.setSelected(true);
                        lc.binding.rbLoginPage.setChecked(true);
                        bind(lc);
                    }
                });
                return;
            case 3: {
                // A RadioButton cannot be unticked by a click, so the tick is kept in selected.
                boolean agreed = !lc.binding.rbLoginPage.isSelected();
                lc.binding.rbLoginPage.setSelected(agreed);
                lc.binding.rbLoginPage.setChecked(agreed);
                return;
            }
            default:
                lc.dialog.dismiss();
                lc.listener.onCancel();
        }
    }

    /** /user/BindPhone with the entered phone and code; ResultCallback 11 closes the dialog and confirms. */
    public static void bind(LoginController lc) {
        LoadingDialog.showIfNeeded((FragmentActivity) lc.activity);
        AccountManager.getInstance().bindPhone(lc.phone, lc.code, new ResultCallback(11, lc));
    }
}
