package listener;

import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velritec.word.excel.R;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.ResponseCallback;
import com.priratra.globallibs.business.WeChatAuthManager;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

import java.util.HashMap;

import app.dialog.ConsentViewModel;
import app.dialog.LoadingDialog;
import app.dialog.MyDialogFragment;
import app.dialog2.PrivacyConfirmDialog;
import callbacks.DialogCallback;
import callbacks.FileCallback;
import flags.FeatureFlags;
import toast.ToastUtil;

/**
 * What the login pages inside MyDialogFragment share: page navigation, the agreement tick, the
 * send-code request with its countdown and the code login / bind requests (the same server calls
 * as app.dialog2.PhoneLoginDialog / EmailLoginDialog).
 */
public final class LoginPages {

    /** Back: the previous page, or the dialog closes on the first page. */
    public static void back(Fragment page) {
        FragmentManager fm = page.getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            close(page);
        }
    }

    /** Closes the MyDialogFragment the page sits in. */
    public static void close(Fragment page) {
        Fragment parent = page.getParentFragment();
        while (parent != null && !(parent instanceof MyDialogFragment)) {
            parent = parent.getParentFragment();
        }
        if (parent != null) {
            ((MyDialogFragment) parent).dismissSafely();
        }
    }

    /** Shows next in the page's container; back returns to the page. */
    public static void open(Fragment page, Fragment next) {
        int container = ((View) page.requireView().getParent()).getId();
        page.getParentFragmentManager().beginTransaction().replace(container, next).addToBackStack(null).commit();
    }

    public static void toggleAgree(ConsentViewModel viewModel, AgreeUserAgreement view) {
        viewModel.agreed = !viewModel.agreed;
        view.setAgree(viewModel.agreed);
    }

    /** Runs action when the agreement is ticked; otherwise PrivacyConfirmDialog asks first. */
    public static void withConsent(Fragment page, final ConsentViewModel viewModel, final AgreeUserAgreement view,
                                   final Runnable action) {
        if (viewModel.agreed) {
            action.run();
            return;
        }
        new PrivacyConfirmDialog().showDialogWithCallback(page.requireActivity(), new DialogCallback() {
            @Override
            public void onConfirm() {
                viewModel.agreed = true;
                view.setAgree(true);
                action.run();
            }
        });
    }

    /** Login reply: success closes the login dialog (AccountManager has loaded the user), failure toasts. */
    public static FileCallback loginReply(final Fragment page, final int failText) {
        return new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismissLater();
                close(page);
            }

            @Override
            public void onFailure(Object reason) {
                LoadingDialog.dismissLater();
                ToastUtil.showError(reason, failText);
            }
        };
    }

    /** GetSMSCode (key "phone") / GetEmailCode (key "email"); on success onSent runs and the button counts down 60 s. */
    public static void sendCode(final Fragment page, final TextView button, String key, String account, final Runnable onSent) {
        if (account.isEmpty()) {
            ToastUtil.show(R.string.msg_please_input);
            return;
        }
        LoadingDialog.showIfNeeded(page.requireActivity());
        button.setEnabled(false);
        FileCallback reply = new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismissLater();
                ToastUtil.show(R.string.msg_code_sent);
                onSent.run();
                new CountDownTimer(60000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        button.setText((millisUntilFinished / 1000L) + "s");
                    }

                    @Override
                    public void onFinish() {
                        button.setEnabled(true);
                        button.setText(R.string.get_vcode);
                    }
                }.start();
            }

            @Override
            public void onFailure(Object reason) {
                LoadingDialog.dismissLater();
                ToastUtil.showError(reason);
                button.setEnabled(true);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put(key, account);
        if ("phone".equals(key)) {
            BusinessApi.getInstance().api.request(reply, "/user/GetSMSCode", params);
        } else {
            BusinessApi.getInstance().api.post(reply, "/user/GetEmailCode", params);
        }
    }

    /**
     * Code login (key "phone" / "email"). With a session the account is bound to it
     * (PhoneBindLogin / EmailBindLogin; a reply with a token asks whether to switch), otherwise
     * PhoneLogin / EmailLogin.
     */
    public static void codeLogin(Fragment page, String key, String account, String vcode) {
        Activity activity = page.requireActivity();
        LoadingDialog.showIfNeeded((AppCompatActivity) activity);
        WeChatAuthManager.getInstance().activity = (AppCompatActivity) activity;
        boolean phone = "phone".equals(key);
        boolean bind = AccountManager.getInstance().isLoggedIn();
        HashMap<String, String> params = new HashMap<>();
        params.put(key, account);
        params.put("devicemodel", Build.MODEL);
        params.put("vcode", vcode);
        if (bind && FeatureFlags.resetOldAccount) {
            params.put("resetoldaccount", "100");
        }
        ResponseCallback reply = new ResponseCallback(AccountManager.getInstance(),
                loginReply(page, R.string.msg_incorrect_account_or_code), phone ? (bind ? 0 : 11) : (bind ? 2 : 1));
        if (phone) {
            BusinessApi.getInstance().api.request(reply, bind ? "/user/PhoneBindLogin" : "/user/PhoneLogin", params);
        } else {
            BusinessApi.getInstance().api.post(reply, bind ? "/user/EmailBindLogin" : "/user/EmailLogin", params);
        }
    }
}
