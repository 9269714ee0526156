/*
 * Validates the two inputs of an EmailLoginDialog as the user types and updates its buttons. Type
 * 0 watches the address field and writes the codeSent flag, and other types watch the code field
 * and write loginInProgress. Both paths read both flags from the shared dialog. The confirm button
 * is therefore enabled only when the address and the code both pass, while the send-code button
 * depends on the address alone.
 */
package app.dialog2;

import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.word.excel.databinding.DialogEmailLoginBinding;

public final class InputTextWatcher implements TextWatcher {
    public final int type;
    public final EmailLoginDialog fragment;

    public InputTextWatcher(final EmailLoginDialog emailLoginDialog, final int type) {
        this.type = type;
        this.fragment = emailLoginDialog;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        switch (this.type) {
            case 0: {
                // Address field: needs '@' and '.'
                this.fragment.codeSent = charSequence.toString().indexOf('@') >= 0 && charSequence.toString().indexOf('.') >= 0;
                final DialogEmailLoginBinding dialogEmailLoginBindingBinding = this.fragment.binding;
                dialogEmailLoginBindingBinding.sendCodeButton.setEnabled(this.fragment.codeSent);
                final DialogEmailLoginBinding dialogEmailLoginBinding2 = this.fragment.binding;
                // Confirm uses the loginInProgress value stored at the last code-field change, so
                // editing the address alone can enable or disable it.
                dialogEmailLoginBinding2.confirmButton.setClickable(this.fragment.codeSent && this.fragment.loginInProgress);
                final DialogEmailLoginBinding dialogEmailLoginBinding3 = this.fragment.binding;
                dialogEmailLoginBinding3.confirmButton.setEnabled(this.fragment.codeSent && this.fragment.loginInProgress);
                final DialogEmailLoginBinding dialogEmailLoginBinding4 = this.fragment.binding;
                dialogEmailLoginBinding4.confirmButton.setClickable(this.fragment.codeSent && this.fragment.loginInProgress);
                return;
            }
            default: {
                // Code field: the trimmed text must have 4 characters
                final String value = charSequence.toString();
                // Strips characters <= ' ' from both ends: index walks forward to the first
                // non-blank character, then end walks back to the last one.
                int end = value.length() - 1;
                int index = 0;
                boolean startFound = false;
                while (index <= end) {
                    final boolean blank = value.charAt(startFound ? end : index) <= ' ';
                    if (!startFound) {
                        if (!blank) {
                            startFound = true;
                        } else {
                            index++;
                        }
                    } else {
                        if (!blank) {
                            break;
                        }
                        end--;
                    }
                }
                // Example: " 1234 " gives index 1 and end 4, so subSequence(1, 5) is "1234" and
                // the flag is true. Empty text skips the loop because end is -1, and all-blank
                // text pushes index past end. Both give an empty string and false.
                this.fragment.loginInProgress = value.subSequence(index, end + 1).toString().length() == 4;
                final DialogEmailLoginBinding dialogEmailLoginBindingBinding = this.fragment.binding;
                dialogEmailLoginBindingBinding.confirmButton.setEnabled(this.fragment.codeSent && this.fragment.loginInProgress);
                final DialogEmailLoginBinding dialogEmailLoginBinding2 = this.fragment.binding;
                dialogEmailLoginBinding2.confirmButton.setClickable(this.fragment.codeSent && this.fragment.loginInProgress);
                final DialogEmailLoginBinding dialogEmailLoginBinding3 = this.fragment.binding;
                dialogEmailLoginBinding3.sendCodeButton.setEnabled(this.fragment.codeSent);
                final DialogEmailLoginBinding dialogEmailLoginBinding4 = this.fragment.binding;
                dialogEmailLoginBinding4.confirmButton.setClickable(this.fragment.codeSent && this.fragment.loginInProgress);
                return;
            }
        }
    }
}
