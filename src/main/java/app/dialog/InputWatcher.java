/*
 * Text watcher for the login form's two inputs. Kind 0 copies the field's full text into the
 * controller's phone, and any other kind copies it into code. Each change then re-evaluates the
 * button states through LoginController.updateButtons. Only onTextChanged acts; the before and
 * after hooks are empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputWatcher implements TextWatcher {
    public final int kind;
    public final LoginController owner;

    public InputWatcher(LoginController loginController, int kind) {
        this.kind = kind;
        this.owner = loginController;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                LoginController loginController = this.owner;
                // Stores the whole current text rather than the changed range, so phone always
                // mirrors the field's content.
                loginController.phone = charSequence.toString();
                LoginController.updateButtons(loginController);
                break;
            default:
                LoginController loginController2 = this.owner;
                loginController2.code = charSequence.toString();
                LoginController.updateButtons(loginController2);
                break;
        }
    }
}
