/*
 * A full-screen page that offers WeChat login, or hands off to PhoneLoginDialog for phone login;
 * when the "isBind" argument is true it shows binding wording instead. Both paths go through
 * withConsent. It runs the action at once if the agreement flag in privacyConfirmVM is true, and
 * otherwise shows PrivacyConfirmDialog first. The result is reported only when the view is
 * destroyed: a true confirmed value leads to callback.onConfirm, and anything else leads to
 * onCancel.
 */
package app.dialog2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import callbacks.DialogCallback
import callbacks.FileCallback
import toast.ToastUtil
import config.AppConfig
import app.dialog.LoadingDialog
import app.flow.VipStatusViewModel
import app.pdf.LiveDataObserverAdapter
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.DialogLoginBinding
import com.priratra.globallibs.base.BaseDialogFragment
import com.priratra.globallibs.business.WeChatAuthManager

class LoginDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access depends on
     * running between those two calls.
     */
    var binding: DialogLoginBinding? = null
    /**
     * Read from the arguments in onCreate; it picks the texts and is passed on unchanged to
     * PhoneLoginDialog.
     */
    var isBind = false
    lateinit var privacyConfirmVM: VipStatusViewModel
    /**
     * Starts false; it is set only by a successful login from either path, and the back button
     * clears it.
     */
    @JvmField
    var confirmed = false

    /** Closes the page after a login; confirmed decides what onDestroyView reports. */
    fun confirm() = dismissSafely()

    /** The agreement tick must be set before a login; otherwise PrivacyConfirmDialog asks first. */
    private fun withConsent(action: () -> Unit) {
        // A null value, which means the flag was never set, counts as not agreed.
        if (privacyConfirmVM.vipStatus.value == true) {
            action()
            return
        }
        // Only onConfirm is overridden here, so the login starts only after the user agrees in
        // that dialog.
        PrivacyConfirmDialog().showDialogWithCallback(requireActivity(), object : DialogCallback {
            override fun onConfirm() {
                // The flag is set before the action, so the observer ticks the checkbox and later
                // taps skip the prompt.
                privacyConfirmVM.vipStatus.value = true
                action()
            }
        })
    }
    fun loginWithWechat() {
        // A detached fragment has no activity; the tap then does nothing and shows no loading
        // dialog.
        if (activity != null) {
            val activity = activity as AppCompatActivity
            // Both callback outcomes hide the loading dialog through dismissLater.
            LoadingDialog.showIfNeeded(activity)
            WeChatAuthManager.getInstance()
                .loginWithWeChat(activity, object : FileCallback {
                    // WeChat login done (user info loaded): the page closes and reports success.
                    override fun onSuccess(result: Any?) {
                        LoadingDialog.dismissLater()
                        confirmed = true
                        confirm()
                    }

                    // On failure the page stays open with confirmed unchanged, so the user can try
                    // again.
                    override fun onFailure(reason: Any?) {
                        LoadingDialog.dismissLater()
                        ToastUtil.showError(reason)
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenPage)
        arguments?.let {
            isBind = it.getBoolean("isBind", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoginBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the model to this fragment, so this agreement state is
        // not shared with PhoneLoginDialog, which gets its own instance.
        privacyConfirmVM = ViewModelProvider(this).get(
            VipStatusViewModel::class.java
        )
        setStatusBarMode(true, binding!!.statusBar)
        val c = binding!!.root
        return c
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reporting here means that back, a login, or a dismissal by the system each end in
        // exactly one of the two callback calls.
        if (confirmed) {
            callback?.onConfirm()
        } else {
            callback?.onCancel()
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.appName.text = AppConfig.getAppName()
        if (isBind) {
            binding!!.title.setText(R.string.btn_bind)
            binding!!.btnMainLogin.setText(R.string.lb_bind_wechat)
            binding!!.other.setText("其他方式绑定")
        } else {
            binding!!.title.setText(R.string.btn_login)
            binding!!.btnMainLogin.setText(R.string.btn_wechat)
            binding!!.other.setText(R.string.btn_other_login)
        }
        binding!!.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Cleared so that closing with the back button reports onCancel.
                confirmed = false
                dismiss()
            }
        })
        binding!!.btnMainLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                withConsent { loginWithWechat() }
            }
        })
        binding!!.btnOtherLogin.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {

                val dialog = PhoneLoginDialog()
                // The phone page gets the same bind mode, so it shows matching wording and sends
                // the matching request.
                dialog.arguments = Bundle().apply {
                    putBoolean("isBind", isBind)
                }
                dialog.callback = object : DialogCallback {
                    override fun onConfirm() {
                        // Setting confirmed before this page is dismissed makes its onDestroyView
                        // report onConfirm. If the phone page is cancelled, this page stays open.
                        confirmed = true
                        dialog.dismiss()
                        this@LoginDialog.dismiss()
                    }

                    override fun onCancel() {
                    }
                }
                val fm = requireActivity().getSupportFragmentManager()
                val st = fm.beginTransaction()
                st.add(dialog, dialog.javaClass.name)
                // commitAllowingStateLoss still shows the page after the activity has saved its
                // state; the cost is that this transaction may not survive a restore.
                st.commitAllowingStateLoss()
            }
        })
        binding!!.checkbox.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Toggles the flag, and null counts as false: null or false becomes true, and true
                // becomes false.
                privacyConfirmVM.vipStatus.value = privacyConfirmVM.vipStatus.value != true
            }
        })
        binding!!.privacyPolicy.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", WebActivity.PRIVATE_AGREEMENT_URL)
                startActivity(intent)
            }
        })
        binding!!.userAgreement.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", WebActivity.USER_AGREEMENT_URL)
                startActivity(intent)
            }
        })
        // The observer is bound to viewLifecycleOwner, so it stops before onDestroyView clears the
        // binding it writes to.
        privacyConfirmVM.vipStatus.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(
                { selected: Any? ->
                    binding!!.checkbox.setImageResource(if (selected == true) R.drawable.check_selected else R.drawable.check_unselect)
                }
            )
        )
    }
}
