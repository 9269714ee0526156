/*
 * Bundles the already-found views of the bind-phone dialog, with three fields repeating other
 * fields under second names. It offers no getRoot, so callers read root directly.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of R.layout.phone_login_dialog (the bind-phone dialog that LoginController drives).
 * sendCodeButton, loginButton and phoneInput are the same views as btnGetvcode, btnLogin and
 * editPhone, under the names other code reads.
 */
public final class LoginDialogBinding {
    public final ConstraintLayout root;
    public final TextView btnGetvcode;
    public final TextView btnLogin;
    public final ImageButton closeBtn;
    public final EditText editPhone;
    public final EditText editVcode;
    public final RadioButton rbLoginPage;
    public final TextView title;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final TextView sendCodeButton;
    public final TextView loginButton;
    public final EditText phoneInput;

    /**
     * Only the ten layout views are passed in; the three alias fields are filled from them, never
     * given separately.
     */
    public LoginDialogBinding(ConstraintLayout root, TextView btnGetvcode, TextView btnLogin, ImageButton closeBtn,
                              EditText editPhone, EditText editVcode, RadioButton rbLoginPage, TextView title,
                              TextView tvPrivacyPolicy, TextView tvUserAgreement) {
        this.root = root;
        this.btnGetvcode = btnGetvcode;
        this.btnLogin = btnLogin;
        this.closeBtn = closeBtn;
        this.editPhone = editPhone;
        this.editVcode = editVcode;
        this.rbLoginPage = rbLoginPage;
        this.title = title;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        // Aliases share objects with their originals, so a listener set on sendCodeButton is the
        // one on btnGetvcode, and a null btnGetvcode leaves sendCodeButton null.
        this.sendCodeButton = btnGetvcode;
        this.loginButton = btnLogin;
        this.phoneInput = editPhone;
    }
}
