/*
 * A bottom sheet for logging in, or binding an account, with a phone number and an SMS code. The
 * get-code button checks the number, asks for consent and calls sendSmsCode. When that request
 * succeeds, a 60-second countdown runs and keeps the button locked. The login button is disabled,
 * consent is asked for, and then login() picks one of three requests from the bind mode and the
 * login state. The flags isSending and isCounting are shared by the click handler, the request
 * callbacks, the countdown and the phone text watcher to decide when the get-code button may be
 * enabled again. Every success ends in finishLogin.
 */
package app.dialog2

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog
import callbacks.DialogCallback
import callbacks.FileCallback
import flags.FeatureFlags
import android.os.CountDownTimer
import toast.ToastUtil
import app.flow.VipStatusViewModel
import app.pdf.LiveDataObserverAdapter
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.DialogPhoneLoginBinding
import com.priratra.globallibs.base.BaseDialogFragment
import com.priratra.globallibs.business.AccountManager
import com.priratra.globallibs.business.BusinessApi
import com.priratra.globallibs.business.ResponseCallback
import com.priratra.globallibs.business.WeChatAuthManager

class PhoneLoginDialog : BaseDialogFragment() {
    var binding: DialogPhoneLoginBinding? = null
    var isBind = false

    /**
     * Created in onViewCreated, started only after a code is sent successfully, and cancelled in
     * onDestroyView.
     */
    var countdown: CountDownTimer? = null
    /**
     * True from a successful send until onFinish. While it is true, edits to the phone number
     * leave the get-code button alone.
     */
    var isCounting: kotlin.Boolean = false
    /**
     * Guards against a second tap: it is true from the click until a reply arrives or a check
     * rejects the number.
     */
    var isSending = false
    lateinit var privacyConfirmVM: VipStatusViewModel

    /** The agreement tick must be set before a code is sent or a login is made; otherwise PrivacyConfirmDialog asks first ([refused] on Disagree). */
    private fun withConsent(refused: () -> Unit = {}, action: () -> Unit) {
        // A null value counts as not agreed, just as in LoginDialog.
        if (privacyConfirmVM.vipStatus.value == true) {
            action()
            return
        }
        PrivacyConfirmDialog().showDialogWithCallback(requireActivity(), object : DialogCallback {
            override fun onConfirm() {
                privacyConfirmVM.vipStatus.value = true
                action()
            }
            // Each caller passes a refused action that re-enables the button it disabled before
            // asking.
            override fun onCancel() = refused()
        })
    }

    /** Login or bind done: the caller is told through callback.onConfirm(). */
    private fun finishLogin() {
        // The page is dismissed before the caller is told. In LoginDialog that callback sets
        // confirmed and closes the login page as well.
        dismiss()
        callback?.onConfirm()
    }
    fun sendSmsCode() {
        val activity = requireActivity() as AppCompatActivity
        LoadingDialog.showIfNeeded(activity)
        AccountManager.getInstance()
        val phone = binding!!.editPhone.getText().toString()
        val callback = object : FileCallback {
            override fun onSuccess(result: Any?) {
                LoadingDialog.dismissLater()
                ToastUtil.show(R.string.msg_code_sent)
                isSending = false
                // The get-code button stays disabled from the click onward. While the countdown
                // runs, the button's text shows the seconds left.
                isCounting = true
                // If the view has already gone, the countdown is not started.
                activity.runOnUiThread { if (binding != null) countdown?.start() }
            }

            override fun onFailure(reason: Any?) {
                LoadingDialog.dismissLater()
                ToastUtil.showError(reason)
                // isCounting stays false, so the button comes back at once and the phone watcher
                // may control it again.
                isSending = false
                // Replies come on the HTTP thread; views are touched on the main thread.
                activity.runOnUiThread { binding?.btnGetvcode?.isEnabled = true }
            }
        }
        val businessApi = BusinessApi.getInstance()
        val params = HashMap<String, String>()
        params["phone"] = phone
        // Only the phone number is sent. The code typed later goes to the login request.
        businessApi.api.request(callback, "/user/GetSMSCode", params)
    }

    fun login() {
        val activity = requireActivity() as AppCompatActivity
        LoadingDialog.showIfNeeded(activity)
        val phone = binding!!.editPhone.getText().toString()
        val code = binding!!.editVcode.getText().toString()
        // True only when in bind mode with an account already logged in. For example, isBind=true
        // while logged out skips the bind call and does a phone login instead.
        val isLogin: Boolean = isBind && AccountManager.getInstance().isLoggedIn()

        if (isLogin) {
            AccountManager.getInstance().bindPhone(phone, code, object : FileCallback {
                override fun onSuccess(result: Any?) {
                    LoadingDialog.dismissLater()
                    finishLogin()
                }

                override fun onFailure(reason: Any?) {
                    LoadingDialog.dismissLater()
                    ToastUtil.showError(reason, R.string.login_bind_failed)
                    // The click disabled the button, so each failure enables it again to allow a
                    // retry.
                    activity.runOnUiThread { binding?.btnLogin?.isEnabled = true }
                }
            })
        } else {
            val authManager = WeChatAuthManager.getInstance()
            val loginCallback = object : FileCallback {
                override fun onSuccess(result: Any?) {
                    LoadingDialog.dismissLater()
                    finishLogin()
                }

                override fun onFailure(reason: Any?) {
                    LoadingDialog.dismissLater()
                    ToastUtil.showError(reason, R.string.msg_incorrect_account_or_code)
                    activity.runOnUiThread { binding?.btnLogin?.isEnabled = true }
                }
            }
            authManager.activity = activity
            // Outside bind mode, a logged-in user goes to /user/PhoneBindLogin and a logged-out
            // user goes to /user/PhoneLogin. Both wrap loginCallback in ResponseCallback with the
            // account manager.
            if (AccountManager.getInstance().isLoggedIn()) {
                val accountManager = AccountManager.getInstance()
                val resetOldAccount = FeatureFlags.resetOldAccount
                val businessApi = BusinessApi.getInstance()
                val responseCallback = ResponseCallback(accountManager, loginCallback, 0)
                val params = HashMap<String, String>()
                params["phone"] = phone
                params["devicemodel"] = Build.MODEL
                params["vcode"] = code
                // The extra field is sent only when FeatureFlags.resetOldAccount is set.
                if (resetOldAccount) {
                    params["resetoldaccount"] = "100"
                }
                businessApi.api.request(responseCallback, "/user/PhoneBindLogin", params)
            } else {
                val accountManager = AccountManager.getInstance()
                val businessApi = BusinessApi.getInstance()
                val responseCallback = ResponseCallback(accountManager, loginCallback, 11)
                val params = HashMap<String, String>()
                params["phone"] = phone
                params["devicemodel"] = Build.MODEL
                params["vcode"] = code
                businessApi.api.request(responseCallback, "/user/PhoneLogin", params)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style sets the look of the sheet; onStart sets its place and size.
        setStyle(
            STYLE_NO_TITLE,
            R.style.BottomDialog
        )

        arguments?.let {
            isBind = it.getBoolean("isBind", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPhoneLoginBinding.inflate(inflater, container, false)
        privacyConfirmVM = ViewModelProvider(this).get(VipStatusViewModel::class.java)
        val c = binding!!.root
        return c
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown writes to the views: it stops with them.
        countdown?.cancel()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are set again on each start, which pins the sheet to the bottom of
        // the screen.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val params = window.getAttributes()
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT // 全屏宽度
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
                window.setAttributes(params)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isBind) {
            binding!!.title.setText(R.string.lb_bind_phone)
            binding!!.btnLogin.setText(R.string.btn_bind)
        } else {
            binding!!.title.setText(R.string.dialog_phonelogin_title)
            binding!!.btnLogin.setText(R.string.btn_login)
        }

        // Runs for 60000 ms with a tick every 1000 ms. For example, 9400 ms left gives sec=9,
        // shown with a leading "0"; 59000 gives "59".
        countdown = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val sec = millisUntilFinished / 1000
                binding!!.btnGetvcode.setText(
                    (if (sec < 10) "0" else "") + sec + "s 后重新发送"
                )
            }

            override fun onFinish() {
                // Cleared first so that the phone watcher can control the button again.
                isCounting = false
                val txt = getString(R.string.get_vcode)
                binding!!.btnGetvcode.setText(txt)
                val phone = binding!!.editPhone.getText().toString()
                // The button comes back only if a phone number is still typed in.
                binding!!.btnGetvcode.setEnabled(!phone.isEmpty())
            }
        }
        binding!!.back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        binding!!.btnGetvcode.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if (isSending) return
                // The flag is set and the button disabled before the checks, and each check that
                // rejects the number undoes both.
                isSending = true
                binding!!.btnGetvcode.setEnabled(false)
                val phone = binding!!.editPhone.getText().toString()
                // Any length other than 11 characters returns quietly; a 10-digit entry, for
                // example, shows no message.
                if (phone.length != 11) { isSending = false; binding!!.btnGetvcode.setEnabled(true); return }

                val ret: Boolean = PhoneValidator.isChina(phone)
                if (!ret) {
                    Toast.makeText(context, "请输入正确的中国大陆手机号", Toast.LENGTH_SHORT).show()
                    isSending = false
                    binding!!.btnGetvcode.setEnabled(true)
                    return
                }

                // If the user disagrees, both the flag and the button are restored. binding? is
                // used because the view may be gone by the time the answer comes.
                withConsent({ isSending = false; binding?.btnGetvcode?.isEnabled = true }) { sendSmsCode() }
            }
        })
        binding!!.btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Disabled before consent is asked for. A refusal or a failed request enables it
                // again.
                binding!!.btnLogin.setEnabled(false)
                withConsent({ binding?.btnLogin?.isEnabled = true }) { login() }
            }
        })
        binding!!.checkbox.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Toggles the flag in the same way as on the login page, and the observer below
                // updates the image.
                privacyConfirmVM.vipStatus.value = privacyConfirmVM.vipStatus.value != true
            }
        })
        binding!!.tvPrivacyPolicy.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", WebActivity.Companion.PRIVATE_AGREEMENT_URL)
                startActivity(intent)
            }
        })
        binding!!.tvUserAgreement.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", WebActivity.Companion.USER_AGREEMENT_URL)
                startActivity(intent)
            }
        })
        privacyConfirmVM.vipStatus.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(
                { selected: Any? ->
                    binding!!.checkbox.setImageResource(if (selected == true) R.drawable.check_selected else R.drawable.check_unselect)
                }
            )
        )
        binding!!.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This stops typing from re-enabling the button during a send or a countdown.
                if (isCounting || isSending) return
                val phone = binding!!.editPhone.getText().toString()
                binding!!.btnGetvcode.setEnabled(!phone.isEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding!!.editVcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This runs only when the code field changes. The login button is enabled only when
            // the code and the phone number are both non-empty at that moment.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = binding!!.editPhone.getText().toString()
                val vcode = binding!!.editVcode.getText().toString()
                if (vcode.isEmpty()) {
                    binding!!.btnLogin.setEnabled(false)
                } else {
                    binding!!.btnLogin.setEnabled(phone.length > 0 && vcode.length > 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
