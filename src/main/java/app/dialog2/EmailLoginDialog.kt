/*
 * A bottom-sheet dialog fragment logs in with an email address and a verification code.
 * onCreateView binds the views by hand and creates the ViewModel, and both are needed before
 * onViewCreated and before any click handler runs. onViewCreated gives each control an
 * EmailLoginClickListener with its own index, adds text watchers, and observes the privacy flag.
 * submitLogin posts either a bind-login or a plain login request, chosen by whether an account is
 * already logged in. When the view is torn down, the `confirmed` flag decides whether the caller's
 * callback gets onConfirm or onCancel.
 */
package app.dialog2

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.velritec.word.excel.R
import com.priratra.globallibs.base.BaseDialogFragment
import com.priratra.globallibs.business.AccountManager
import com.priratra.globallibs.business.BusinessApi
import com.priratra.globallibs.business.ResponseCallback
import com.priratra.globallibs.business.WeChatAuthManager
import flags.FeatureFlags
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider
import app.flow.VipStatusViewModel
import com.velritec.word.excel.databinding.DialogEmailLoginBinding
import app.dialog.LoadingDialog
import app.pdf.LiveDataObserverAdapter
import paging.UiCallback

class EmailLoginDialog : BaseDialogFragment() {
    @JvmField
    var binding: DialogEmailLoginBinding? = null
    @JvmField
    var loginInProgress = false
    @JvmField
    var codeSent = false
    @JvmField
    var countdown: ButtonCountdownTimer? = null
    /**
     * This is set only in onCreateView, after every child view is found. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var privacyConfirmVM: VipStatusViewModel
    /**
     * The flag is read in onDestroyView to choose between onConfirm and onCancel, so it must be
     * set before the dialog is dismissed.
     */
    @JvmField
    var confirmed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the fragment's Dialog is built, or the no-title
        // bottom style is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_email_login, container, false)

        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.agreement_bar
        // Inside this inline run block, `return@run` only leaves the block and falls through to
        // the throw below. The plain `return` at the end returns from onCreateView itself. For
        // example, if edit_vcode is absent, missingId still holds R.id.edit_vcode when the throw
        // runs.
        run {
            missingId = R.id.agreement_bar
            val agreementBar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.agreement_bar)
                ?: return@run
            missingId = R.id.back
            val back = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
                ?: return@run
            missingId = R.id.btn_getvcode
            val btnGetvcode = ViewBindings.findChildViewById<TextView>(view, R.id.btn_getvcode)
                ?: return@run
            missingId = R.id.btn_login
            val btnLogin = ViewBindings.findChildViewById<TextView>(view, R.id.btn_login)
                ?: return@run
            missingId = R.id.checkbox
            val checkbox = ViewBindings.findChildViewById<ImageView>(view, R.id.checkbox)
                ?: return@run
            missingId = R.id.edit_email
            val editEmail = ViewBindings.findChildViewById<EditText>(view, R.id.edit_email)
                ?: return@run
            missingId = R.id.edit_vcode
            val editVcode = ViewBindings.findChildViewById<EditText>(view, R.id.edit_vcode)
                ?: return@run
            missingId = R.id.linearLayout
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout)
                ?: return@run
            missingId = R.id.textView
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                ?: return@run
            missingId = R.id.textView9
            val textView9 = ViewBindings.findChildViewById<TextView>(view, R.id.textView9)
                ?: return@run
            missingId = R.id.tv_privacy_policy
            val tvPrivacyPolicy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy_policy)
                ?: return@run
            missingId = R.id.tv_user_agreement
            val tvUserAgreement = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_agreement)
                ?: return@run

            // The cast requires the inflated root to be a LinearLayout, otherwise a
            // ClassCastException is thrown before binding is assigned.
            binding = DialogEmailLoginBinding(
                view as LinearLayout, agreementBar, back, btnGetvcode, btnLogin,
                checkbox, editEmail, editVcode, linearLayout, textView, textView9, tvPrivacyPolicy, tvUserAgreement
            )
            // Using the fragment as the ViewModelProvider owner scopes the ViewModel to this
            // dialog. It survives configuration changes but is not shared with the activity.
            privacyConfirmVM = ViewModelProvider(this).get(VipStatusViewModel::class.java)
            return binding!!.root
        }
        // getResourceName turns the numeric id into its full resource name so the exception
        // message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is copied once, and both branches use safe calls, so a dialog shown without
        // a callback just skips the notification.
        val cb = callback
        if (true == confirmed) {
            cb?.onConfirm()
        } else {
            cb?.onCancel()
        }
        // Binding is cleared after the callback is dispatched. Any later binding!! access, for
        // example from a response that arrives after teardown, will throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. Its attributes are copied, changed, and assigned back,
        // which pins the sheet to the bottom at full width and content height.
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new timer is made for each view creation, so it follows the view's lifecycle rather
        // than the fragment's.
        countdown = ButtonCountdownTimer(this, 0)


        // These indices must match the `when` branches in EmailLoginClickListener: 0 back, 1 get
        // code, 2 login, 3 checkbox row, 4 agreement, 5 privacy policy.
        binding!!.back.setOnClickListener(EmailLoginClickListener(this, 0))

        binding!!.btnGetvcode.setOnClickListener(EmailLoginClickListener(this, 1))

        binding!!.btnLogin.setOnClickListener(EmailLoginClickListener(this, 2))
        binding!!.linearLayout.setOnClickListener(EmailLoginClickListener(this, 3))
        binding!!.tvUserAgreement.setOnClickListener(EmailLoginClickListener(this, 4))
        binding!!.tvPrivacyPolicy.setOnClickListener(EmailLoginClickListener(this, 5))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches a view that has been torn down.
        privacyConfirmVM.vipStatus.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(UiCallback(9, this), 4)
        )
        // The two watchers are told apart by index, 0 for the email field and 1 for the code
        // field.
        binding!!.editEmail.addTextChangedListener(InputTextWatcher(this, 0))
        binding!!.editVcode.addTextChangedListener(InputTextWatcher(this, 1))
    }


    /**
     * Both branches read the same two fields and share one CodeResultCallback, which is wrapped in
     * a ResponseCallback with mode 2 for binding and mode 1 for a fresh login. The loading
     * indicator is shown before either branch runs.
     */
    fun submitLogin() {
        val activity = requireActivity() as AppCompatActivity
        LoadingDialog.showIfNeeded(activity)

        val authManager = WeChatAuthManager.getInstance()
        val loginEmail = binding!!.editEmail.text.toString()
        val vcode = binding!!.editVcode.text.toString()

        val callback = CodeResultCallback(this, 0)

        // The current activity is handed to the auth manager before either request is posted.
        authManager.activity = activity

        // When an account is already signed in, the email is bound to it through EmailBindLogin.
        // Otherwise the app signs in through EmailLogin.
        if (AccountManager.getInstance().isLoggedIn()) {
            val accountManager = AccountManager.getInstance()
            val resetOld = FeatureFlags.resetOldAccount
            val api = BusinessApi.getInstance()
            val responseCallback = ResponseCallback(accountManager, callback, 2)
            val params = HashMap<String, String>().apply {
                put("email", loginEmail)
                put("devicemodel", Build.MODEL)
                put("vcode", vcode)


                // The resetoldaccount parameter is sent only when the feature flag is on. When the
                // flag is off, the request carries just email, device model and code.
                if (resetOld) {
                    put("resetoldaccount", "100")
                }
            }
            api.api.post(responseCallback, "/user/EmailBindLogin", params)
        } else {
            val accountManager = AccountManager.getInstance()
            val api = BusinessApi.getInstance()
            val responseCallback = ResponseCallback(accountManager, callback, 1)
            val params = HashMap<String, String>().apply {
                put("email", loginEmail)
                put("devicemodel", Build.MODEL)
                put("vcode", vcode)
            }

            api.api.post(responseCallback, "/user/EmailLogin", params)
        }
    }

    companion object {
        const val RESULT_CODE = 0
    }
}
