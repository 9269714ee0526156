/*
 * Back-key handler shared by three dialog kinds, chosen by mode: 0 for BaseBottomSheetFragment, 1
 * for BaseDialogFragment, any other value for LoginDialog. onKey casts target to the type for its
 * mode, so a mismatched pair throws ClassCastException. The returned boolean tells the dialog
 * whether the key was consumed.
 */
package com.priratra.globallibs.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavDestination;

import dialog.LoginDialog;

import config.AppConfig;

// 弹窗返回键监听，按 mode 区分所属弹窗
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final DialogFragment target;

    public DialogKeyListener(DialogFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (mode) {
            case 0: {
                int state = BaseBottomSheetFragment.DEFAULT_STYLE;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }
                // Mode 0 never consumes a key, so back keeps its default handling.
                return false;
            }
            case 1: {
                BaseDialogFragment fragment = (BaseDialogFragment) target;
                int state = BaseDialogFragment.defaultMode;
                // Only the back press, on ACTION_DOWN, can be consumed, and only when
                // isBlockingBack returns true; the matching ACTION_UP and all other keys pass
                // through.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ? fragment.isBlockingBack() : handled;
            }
            default: {
                LoginDialog loginDialog = (LoginDialog) target;
                int state = LoginDialog.DEFAULT_STATE;
                // This mode reacts on ACTION_UP, so the back press itself is not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    NavDestination destination = loginDialog.navController.getCurrentDestination();
                    if (destination != null) {
                        CharSequence label = destination.getLabel();
                        if (label != null) {
                            AppConfig.logInfo(label.toString());
                            if (label.equals("PhoneLoginFragment")) {
                                throw null;
                            }
                            if (label.equals("EmailLoginFragment")) {
                                throw null;
                            }
                            if (label.equals("ChinaLoginFragment")) {
                                throw null;
                            }
                            throw null;
                        }
                    }
                    // Reached when the nav controller has no current destination or that
                    // destination has no label; the release is then consumed.
                    handled = true;
                }
                return handled;
            }
        }
    }
}
