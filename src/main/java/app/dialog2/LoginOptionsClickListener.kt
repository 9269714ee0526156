/*
 * Click handling for GoogleLoginDialog dispatches on a fixed code. 0 dismisses the dialog, 1 runs
 * Google sign-in through the host activity, and 2 opens the email login dialog. 3 toggles the
 * shared privacy flag, 4 shows the user agreement, and 5 or any other code shows the privacy
 * policy.
 */
package app.dialog2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.WeChatAuthManager
import app.media.helper.MediaHelper
import callbacks.DialogCallback
import callbacks.FileCallback
import toast.ToastUtil
import app.dialog.LoadingDialog

class LoginOptionsClickListener(
    val owner: GoogleLoginDialog,
    val code: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (code) {
            0 -> {
                owner.dismissSafely()
            }

            1 -> {
                LoadingDialog.showIfNeeded(owner.requireActivity())

                val weLoginManager = WeChatAuthManager.getInstance()
                // The host must be both an AppCompatActivity and a BaseActivity, or one of the
                // casts throws.
                val hostActivity = owner.requireActivity() as AppCompatActivity
                val callbackResult = object : FileCallback {
                    override fun onSuccess(result: Any?) {
                        // The loading indicator is dismissed on both success and failure, so it
                        // never stays on screen after the login attempt ends.
                        LoadingDialog.dismissLater()
                        // The flag is set before loginWithGoogle, so the dialog treats this
                        // sign-in as confirmed when it is torn down.
                        owner.confirmOnDestroy = true
                        owner.loginWithGoogle()
                    }

                    override fun onFailure(reason: Any?) {
                        LoadingDialog.dismissLater()
                        ToastUtil.showError(reason)
                    }
                }
                // The auth manager gets the host activity before googleLogin starts.
                weLoginManager.activity = hostActivity
                (hostActivity as BaseActivity).googleLogin(callbackResult)
            }

            2 -> {
                EmailLoginDialog().showDialogWithCallback(
                    owner.requireActivity(),
                    object : DialogCallback {
                        override fun onConfirm() {
                            // A successful email login closes this options dialog too, and it is
                            // marked confirmed rather than cancelled.
                            owner.confirmOnDestroy = true
                            owner.dismissSafely()
                        }
                    }
                )
            }

            3 -> {
                val vipStatus = owner.viewModel.vipStatus
                // The cast requires vipStatus to hold a Boolean. Each tap stores the opposite
                // value.
                val newState = !(vipStatus.value as Boolean)
                vipStatus.value = newState
            }

            4 -> {
                MediaHelper.getInstance().showUserAgreement(owner.requireActivity())
            }

            else -> { // 5
                MediaHelper.getInstance().showPrivacyPolicy(owner.requireActivity())
            }
        }
    }
}
