/*
 * One click listener class serves every control of the email login dialog, and the index fixed at
 * construction picks the action: 0 closes the dialog, 1 requests an email code, 2 submits the
 * login, 3 toggles the privacy checkbox state, 4 shows the user agreement, and 5 or any other
 * value shows the privacy policy. The dialog creates one instance per view with its own index.
 */
package app.dialog2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.priratra.globallibs.business.AccountManager
import com.priratra.globallibs.business.BusinessApi
import app.media.helper.MediaHelper
import callbacks.DialogCallback
import app.dialog.LoadingDialog

class EmailLoginClickListener(val dialog: EmailLoginDialog, val index: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // The loading indicator is shown before the request is posted, and the outcome is
                // passed to a CodeResultCallback built with mode 1.
                val activity = dialog.requireActivity() as AppCompatActivity
                LoadingDialog.showIfNeeded(activity)
                val am = AccountManager.getInstance()
                val loginEmail = dialog.binding!!.editEmail.text.toString()
                val callback = CodeResultCallback(dialog, 1)
                val api = BusinessApi.getInstance()
                val params = HashMap<String, String>()
                params["email"] = loginEmail
                api.api.post(callback, "/user/GetEmailCode", params)
            }
            2 -> {
                val vipStatus = dialog.privacyConfirmVM.vipStatus
                // The cast requires vipStatus to already hold a Boolean. When it is true, login
                // starts at once.
                if (vipStatus.value as Boolean) {
                    dialog.submitLogin()
                } else {
                    val dlg = PrivacyConfirmDialog()
                    // The prompt only supplies onConfirm. Backing out leaves the box unchecked and
                    // no login is sent.
                    dlg.showDialogWithCallback(dialog.activity, object : DialogCallback {
                        override fun onConfirm() {
                            vipStatus.value = true
                            dialog.submitLogin()
                        }
                    })
                }
            }
            3 -> {
                val vipStatus = dialog.privacyConfirmVM.vipStatus
                // This flips the flag, so two taps give back the starting state.
                vipStatus.value = !(vipStatus.value as Boolean)
            }
            4 -> {
                MediaHelper.getInstance().showUserAgreement(dialog.requireActivity())
            }
            else -> {
                MediaHelper.getInstance().showPrivacyPolicy(dialog.requireActivity())
            }
        }
    }
}
