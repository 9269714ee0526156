/*
 * Checks the two inputs of a phone login dialog as the user types and keeps its buttons in step.
 * Action 0 watches the phone field, and any other action watches the code field. Each writes its
 * own validity flag on the shared dialog and then recomputes the button states from both flags, so
 * the buttons reflect the pair whichever field changed last. Send code depends only on the phone
 * flag, while login needs both flags.
 */
package app.dialog2;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.DialogEmailLoginBinding;
import kotlin.jvm.internal.Intrinsics;

public final class InputWatcher implements TextWatcher {
    public final int action;
    public final PhoneLoginDialog dialog;

    public InputWatcher(PhoneLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Starts false and becomes true only when both flags hold; it feeds the last setClickable
        // call, which decides the login button's final clickable state.
        boolean clickable = false;
        switch (this.action) {
            case 0:
                PhoneLoginDialog phoneLoginDialog = this.dialog;
                // The phone text must be exactly 11 characters and is not trimmed, so blanks
                // count: a space followed by ten digits passes, while ten digits alone fail and
                // disable the send code button.
                phoneLoginDialog.isPhoneValid = charSequence.toString().length() == 11;
                DialogEmailLoginBinding dialogEmailLoginBinding = phoneLoginDialog.binding;
                dialogEmailLoginBinding.sendCodeButton.setEnabled(phoneLoginDialog.isPhoneValid);
                DialogEmailLoginBinding dialogEmailLoginBinding2 = phoneLoginDialog.binding;
                dialogEmailLoginBinding2.loginButton.setClickable(phoneLoginDialog.isPhoneValid && phoneLoginDialog.isCodeValid);
                DialogEmailLoginBinding dialogEmailLoginBinding3 = phoneLoginDialog.binding;
                dialogEmailLoginBinding3.loginButton.setEnabled(phoneLoginDialog.isPhoneValid && phoneLoginDialog.isCodeValid);
                DialogEmailLoginBinding dialogEmailLoginBinding4 = phoneLoginDialog.binding;
                if (phoneLoginDialog.isPhoneValid && phoneLoginDialog.isCodeValid) {
                    clickable = true;
                }
                dialogEmailLoginBinding4.loginButton.setClickable(clickable);
                return;
            default:
                String obj = charSequence.toString();
                // Trim whitespace from both ends before checking the code length
                int length = obj.length() - 1;
                // i2 moves right from the front while i3 is 0. At the first character above code
                // 32, i3 becomes 1 and length moves left from the back instead, stopping at the
                // last such character. Characters with code 32 or below, the space and control
                // characters, count as blank.
                int i2 = 0;
                int i3 = 0;
                while (i2 <= length) {
                    boolean z = Intrinsics.compare((int) obj.charAt(i3 == 0 ? i2 : length), 32) <= 0;
                    if (i3 == 0) {
                        if (!z) {
                            i3 = 1;
                        } else {
                            i2++;
                        }
                    } else if (!z) {
                        break;
                    } else {
                        length--;
                    }
                }
                PhoneLoginDialog phoneLoginDialog2 = this.dialog;
                // For example, "  1234 " ends with i2 = 2 and length = 5, so subSequence(2, 6) is
                // "1234" and the code is valid. An all-blank "   " ends with i2 = 3 past length =
                // 2, which gives an empty string and an invalid code.
                phoneLoginDialog2.isCodeValid = obj.subSequence(i2, length + 1).toString().length() == 4;
                DialogEmailLoginBinding dialogEmailLoginBinding5 = phoneLoginDialog2.binding;
                dialogEmailLoginBinding5.loginButton.setEnabled(phoneLoginDialog2.isPhoneValid && phoneLoginDialog2.isCodeValid);
                DialogEmailLoginBinding dialogEmailLoginBinding6 = phoneLoginDialog2.binding;
                dialogEmailLoginBinding6.loginButton.setClickable(phoneLoginDialog2.isPhoneValid && phoneLoginDialog2.isCodeValid);
                DialogEmailLoginBinding dialogEmailLoginBinding7 = phoneLoginDialog2.binding;
                dialogEmailLoginBinding7.sendCodeButton.setEnabled(phoneLoginDialog2.isPhoneValid);
                DialogEmailLoginBinding dialogEmailLoginBinding8 = phoneLoginDialog2.binding;
                if (phoneLoginDialog2.isPhoneValid && phoneLoginDialog2.isCodeValid) {
                    clickable = true;
                }
                dialogEmailLoginBinding8.loginButton.setClickable(clickable);
                return;
        }
    }
}
