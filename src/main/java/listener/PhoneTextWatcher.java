package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;

/**
 * Watches the account (kind 0) or code (kind 1) field of PhoneLoginFragment and keeps its
 * inputValid flag current: an account and a code are entered.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final PhoneLoginFragment fragment;
    public final int kind;

    public PhoneTextWatcher(PhoneLoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PhoneLoginFragment page = fragment;
        String account = page.binding.inputAccount.getText().toString().trim();
        String vcode = page.binding.inputVcode.getText().toString().trim();
        page.inputValid = account.length() == 11 && !vcode.isEmpty();
    }
}
