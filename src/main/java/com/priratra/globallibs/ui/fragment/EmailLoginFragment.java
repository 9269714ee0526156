/*
 * Builds the email login page from login_email_dialog. onCreateView requires ten child views to
 * exist, keeps six of them plus the root in a LoginBinding and pre-ticks the agreement box.
 * onViewCreated replaces that tick with the value from a ConsentViewModel shared through the
 * parent fragment. It then attaches EmailTextWatcher to the two inputs with codes 0 and 1, and
 * EmailLoginClickListener to back, get-code, login and agreement with codes 0 to 3. Every watcher
 * and listener receives the fragment itself, which is how they reach binding, viewModel and the
 * two flags. The setup ends by requiring a MyDialogFragment somewhere above this fragment.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.dialog.ConsentViewModel;
import app.dialog.MyDialogFragment;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

import databinding.LoginBinding;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.ViewModelProvider;

import listener.EmailLoginClickListener;
import listener.EmailTextWatcher;

public class EmailLoginFragment extends BaseFragment {
    public final static int TYPE = 0;
    /**
     * Both start false for each new instance; this class never writes them, so any change comes
     * through the fragment reference handed to the watchers and listeners.
     */
    public boolean vcodeSent = false;
    public boolean inputValid = false;

    /**
     * Built in onCreateView and dereferenced in onViewCreated, which therefore only works after a
     * successful onCreateView.
     */
    public LoginBinding binding;
    /**
     * Taken from the parent fragment's scope, so the email page and its siblings share one
     * agreement state.
     */
    public ConsentViewModel viewModel;

    public EmailLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.login_email_dialog, container, false);

        // 绑定布局中的控件，缺少时抛出异常
        int id = R.id.agreeUserAgreement;
        AgreeUserAgreement agreeUserAgreement =
                (AgreeUserAgreement) ViewBindings.findChildViewById(view, id);
        // id tracks the last id looked up, so the exception names the first absent view; e.g. a
        // missing edit_vcode leaves id at R.id.edit_vcode.
        if (agreeUserAgreement != null) {
            id = R.id.back;
            FrameLayout back = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (back != null) {
                id = R.id.btn_getvcode;
                TextView btnGetVcode = (TextView) ViewBindings.findChildViewById(view, id);
                if (btnGetVcode != null) {
                    id = R.id.btn_login;
                    TextView btnLogin = (TextView) ViewBindings.findChildViewById(view, id);
                    if (btnLogin != null) {
                        id = R.id.edit_email;
                        EditText editEmail = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editEmail != null) {
                            id = R.id.edit_vcode;
                            EditText editVcode = (EditText) ViewBindings.findChildViewById(view, id);
                            if (editVcode != null) {
                                id = R.id.linearLayout;
                                // linearLayout, linearLayout2, textView3 and view only have to
                                // exist; they are not kept in the binding, but a missing one still
                                // aborts creation.
                                if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.linearLayout2;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.textView3;
                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                            id = R.id.view;
                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                // The trailing 0 is passed as is; PhoneLoginFragment
                                                // passes 1 to the same constructor.
                                                binding = new LoginBinding((ConstraintLayout) view,
                                                        agreeUserAgreement, back, btnGetVcode, btnLogin,
                                                        editEmail, editVcode, 0);
                                                // The tick is provisional because onViewCreated runs
                                                // after this returns and overwrites it with
                                                // viewModel.agreed; with agreed false the box ends
                                                // unticked.
                                                binding.agreeUserAgreement.setAgree(true);
                                                return binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check above falls through to this throw.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireParentFragment() throws IllegalStateException when there is no parent fragment;
        // the parent scope is what lets the consent state survive page switches.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireParentFragment());
        viewModel = (ConsentViewModel) viewModelProvider.get(ConsentViewModel.class);

        //回显用户协议选项
        binding.agreeUserAgreement.setAgree(viewModel.agreed);

        binding.back.setOnClickListener(new EmailLoginClickListener(this, 0));

        // The watchers differ only in their second argument: 0 for inputAccount here and 1 for
        // inputVcode below.
        binding.inputAccount.addTextChangedListener(
                new EmailTextWatcher(this, 0));

        binding.inputVcode.addTextChangedListener(
                new EmailTextWatcher(this, 1));

        binding.btnGetVcode.setOnClickListener(
                new EmailLoginClickListener(this, 1));

        binding.btnLogin.setOnClickListener(new EmailLoginClickListener(this, 2));

        /**
         * 点击用户协议
         */
        binding.agreeUserAgreement.setOnClickListener(new EmailLoginClickListener(this, 3));


        // 逐级向上查找父级 MyDialogFragment
        Fragment parentFragment = getParentFragment();
        // Climbs one parent per pass until a MyDialogFragment is found or the chain ends at a null
        // parent.
        while (parentFragment != null && !(parentFragment instanceof MyDialogFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        // All listeners are attached before this check, so a page hosted outside a
        // MyDialogFragment fails during view creation.
        if (parentFragment == null) {
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates; binding and viewModel are left as they are.
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
