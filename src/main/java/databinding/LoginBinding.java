/*
 * Holds the views of either code login page in one shape, so the same login logic can serve both.
 * kind tells which layout the views came from.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.priratra.globallibs.ui.view.AgreeUserAgreement;

/**
 * View binding of the code login pages: kind 0 login_email_dialog (inputAccount = edit_email),
 * kind 1 login_phone_dialog (inputAccount = edit_phone).
 */
public final class LoginBinding {
    public final ConstraintLayout root;
    public final AgreeUserAgreement agreeUserAgreement;
    public final FrameLayout back;
    public final TextView btnGetVcode;
    public final TextView btnLogin;
    public final EditText inputAccount;
    public final EditText inputVcode;
    /**
     * Stored as given and not checked against 0 or 1.
     */
    public final int kind;

    /**
     * All views come from the caller already found; none are looked up or null-checked here.
     */
    public LoginBinding(ConstraintLayout root, AgreeUserAgreement agreeUserAgreement, FrameLayout back,
                        TextView btnGetVcode, TextView btnLogin, EditText inputAccount, EditText inputVcode, int kind) {
        this.root = root;
        this.agreeUserAgreement = agreeUserAgreement;
        this.back = back;
        this.btnGetVcode = btnGetVcode;
        this.btnLogin = btnLogin;
        this.inputAccount = inputAccount;
        this.inputVcode = inputVcode;
        this.kind = kind;
    }

    /**
     * Returned as View, though the stored root is a ConstraintLayout; the class does not implement
     * ViewBinding.
     */
    public View getRoot() {
        return root;
    }
}
