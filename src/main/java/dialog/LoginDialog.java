package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import callbacks.DialogCallback;
import com.velritec.word.excel.R;

/**
 * "Switch account?" confirm, shown when the WeChat (type 1), phone (2), Google (3) or email (4) being
 * bound already belongs to another account. show() is safe to call from any thread.
 */
public final class LoginDialog extends DialogFragment {
    public static final int DEFAULT_STATE = 0;
    /** Navigation of a hosted login page; this confirm has none. */
    public NavController navController;
    private DialogCallback callback;

    public LoginDialog() {
        this(2);
    }

    /** The type is an argument, so a dialog the system rebuilds (process restored) asks about the same one. */
    public LoginDialog(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public final void show(final Activity activity, final DialogCallback callback) {
        this.callback = callback;
        // Kept through a rotation, so the answer still reaches callback.
        setRetainInstance(true);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            callback.onCancel();
            return;
        }
        activity.runOnUiThread(() -> {
            FragmentActivity host = (FragmentActivity) activity;
            if (!host.isFinishing() && !host.isDestroyed()) {
                host.getSupportFragmentManager().beginTransaction().add(this, "LoginDialog").commitAllowingStateLoss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int what;
        switch (requireArguments().getInt("type")) {
            case 1:
                what = R.string.login_switch_wechat;
                break;
            case 3:
                what = R.string.login_switch_google;
                break;
            case 4:
                what = R.string.login_switch_email;
                break;
            default:
                what = R.string.login_switch_phone;
                break;
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.login_switch_title)
                .setMessage(getString(R.string.login_switch_message, getString(what)))
                .setPositiveButton(R.string.login_switch_confirm, (d, w) -> {
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton(R.string.login_switch_cancel, (d, w) -> {
                    if (callback != null) callback.onCancel();
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) callback.onCancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) callback.onDismiss();
    }
}
