/*
 * A single click listener class serves every entry on the MineFragment screen, with the index
 * given at construction choosing the action in onClick. Index 0 opens a login dialog, 1 and 2
 * record a label with AppConfig.track and hand the fragment to MineLoginCheckKt or
 * MineLoginRetryKt, and 3 to 8 open support, agreement, privacy, complaint, revocation and
 * account-deletion screens. Any other index shows a bottom logout confirmation whose confirm path
 * ends in LogoutCallback. Entries 0 and 3 pick between two screens with AppConfig.isOverseas.
 */
package app.excel.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.common.IndexedCallback;
import config.AppConfig;
import app.dialog.BottomDialogFragment;
import app.dialog.DialogCallbackWrapper;
import app.dialog.DialogConfig;
import app.dialog2.GoogleLoginDialog;
import app.login.LoginDialogFactory;
import app.media.helper.MediaHelper;

import com.velritec.excel2.ui.fragment.MineFragment;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.ui.activities.ComplaintActivity;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;
import com.priratra.globallibs.ui.activities.FeedbackActivity;
import com.priratra.globallibs.ui.activities.RevokePrivacyPolicyActivity;

/**
 * 个人中心各入口的点击事件，按 index 分派。
 */
public final class MineClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 8, negatives included, falls through to the logout confirmation.
     */
    public final int  index;
    public final MineFragment fragment;

    public MineClickListener(MineFragment mineFragment, int i) {
        this.index    = i;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;
        switch (this.index) {
            // Login entry. It does nothing when already logged in. Overseas builds show
            // GoogleLoginDialog (Google / email) with empty arguments, and other builds show the dialog from
            // LoginDialogFactory.
            case 0: {
                AccountManager.getInstance().getClass();
                if (!AccountManager.getInstance().isLoggedIn()) {
                    BaseDialogFragment dialog;
                    if (AppConfig.isOverseas()) {
                        dialog = new GoogleLoginDialog();
                        dialog.setArguments(new Bundle());
                    } else {
                        dialog = LoginDialogFactory.create(false);
                    }
                    dialog.showDialog(mineFragment.getActivity());
                }
                return;
            }
            // Records the banner label first, then hands the fragment to MineLoginCheckKt; case 2
            // follows the same order with its own label and MineLoginRetryKt.
            case 1: {
                AppConfig.track("\u4e2a\u4eba\u4e2d\u5fc3-vipBanner");
                LifecycleOwner viewLifecycleOwner = mineFragment.getViewLifecycleOwner();
                MineLoginCheckKt.launchMineLoginCheck(mineFragment);
                return;
            }
            case 2: {
                AppConfig.track("\u4e2a\u4eba\u4e2d\u5fc3-vip");
                LifecycleOwner viewLifecycleOwner = mineFragment.getViewLifecycleOwner();
                MineLoginRetryKt.launchMineLoginRetry(mineFragment);
                return;
            }
            case 3: {
                // Overseas builds open FeedbackActivity directly; other builds go through
                // CustomerServiceActivity.open.
                if (AppConfig.isOverseas()) {
                    Context context = mineFragment.requireActivity();
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                } else {
                    CustomerServiceActivity.open(mineFragment.requireActivity());
                }
                return;
            }
            case 4:
                // Both agreement entries go through the MediaHelper singleton with the host
                // activity.
                MediaHelper.getInstance().showUserAgreement(mineFragment.requireActivity());
                return;
            case 5:
                MediaHelper.getInstance().showPrivacyPolicy(mineFragment.requireActivity());
                return;
            case 6: {
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // these entries only work while it is on screen.
                Context context = mineFragment.requireContext();
                context.startActivity(new Intent(context, ComplaintActivity.class));
                return;
            }
            case 7: {
                Context context = mineFragment.requireContext();
                context.startActivity(new Intent(context, RevokePrivacyPolicyActivity.class));
                return;
            }
            case 8: {
                Activity activity = mineFragment.requireActivity();
                // The static callback is set before startActivity so it is in place when
                // DeleteAccountActivity starts; being static, each click replaces the previous
                // one.
                DeleteAccountActivity.callback = new IndexedCallback(4);
                activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
                return;
            }
            default: {
                // 退出登录确认框
                String title = mineFragment.getString(R.string.lb_system_prompt);
                String message = mineFragment.getString(R.string.btn_confirm_logo);
                LogoutCallback logoutCallback = new LogoutCallback();
                DialogConfig config = new DialogConfig();
                // The dialog receives LogoutCallback through DialogCallbackWrapper, so only the
                // confirm path logs out.
                config.callback = new DialogCallbackWrapper(logoutCallback, 3);
                // All four parts are turned on, title, message and both buttons, so the user can
                // cancel and keep the session, since onCancel does nothing.
                config.showTitle = true;
                config.showMessage = true;
                config.showCancelButton = true;
                config.showConfirmButton = true;
                config.title = title;
                config.message = message;
                new BottomDialogFragment(config).showDialog(mineFragment.requireActivity());
                return;
            }
        }
    }
}
