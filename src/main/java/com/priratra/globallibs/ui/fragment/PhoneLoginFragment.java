/*
 * Builds the phone login page from login_phone_dialog. onCreateView requires ten child views to
 * exist, and keeps six of them plus the root in a LoginBinding built with a trailing 1.
 * onViewCreated sets the agreement tick from a ConsentViewModel shared through the parent
 * fragment. It then attaches PhoneTextWatcher to the two inputs with codes 0 and 1, and
 * PhoneLoginClickListener to back, get-code, login and agreement with codes 0 to 3. Each watcher
 * and listener receives the fragment itself, which is how they reach binding, viewModel and the
 * two flags. Setup finishes by requiring a MyDialogFragment among the ancestors.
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

import listener.PhoneLoginClickListener;
import listener.PhoneTextWatcher;

public class PhoneLoginFragment extends BaseFragment {
    public final static int TYPE = 0;
    /**
     * Both start false for every new instance and are never written in this class; updates can
     * only come through the fragment reference passed to the watchers and listeners.
     */
    public boolean vcodeSent = false;
    public boolean inputValid = false;

    /**
     * Built in onCreateView; onViewCreated dereferences it, so it depends on that call having
     * succeeded.
     */
    public LoginBinding binding;
    /**
     * Comes from the parent fragment's scope, so the phone page shares its agreement state with
     * sibling pages.
     */
    public ConsentViewModel viewModel;

    public PhoneLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.login_phone_dialog, container, false);

        // 绑定布局中的控件，缺少时抛出异常
        int id = R.id.agreeUserAgreement;
        AgreeUserAgreement agreeUserAgreement =
                (AgreeUserAgreement) ViewBindings.findChildViewById(view, id);
        // id tracks the last id looked up, so the exception names the first absent view; e.g. a
        // missing edit_phone leaves id at R.id.edit_phone.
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
                        id = R.id.edit_phone;
                        EditText editPhone = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editPhone != null) {
                            id = R.id.edit_vcode;
                            EditText editVcode = (EditText) ViewBindings.findChildViewById(view, id);
                            if (editVcode != null) {
                                // linearLayout, linearLayout2, textView3 and view are only checked
                                // for presence and are not stored, yet a missing one still aborts
                                // creation.
                                id = R.id.linearLayout;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.linearLayout2;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.textView3;
                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                            id = R.id.view;
                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                // root is the inflated view itself, so returning it
                                                // equals returning the binding's root; unlike the
                                                // email page, no provisional tick is set here.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new LoginBinding(root, agreeUserAgreement,
                                                        back, btnGetVcode, btnLogin, editPhone,
                                                        editVcode, 1);
                                                return root;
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
        // the parent scope keeps the consent tick across page switches.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireParentFragment());
        viewModel = (ConsentViewModel) viewModelProvider.get(ConsentViewModel.class);

        //回显用户协议选项
        binding.agreeUserAgreement.setAgree(viewModel.agreed);

        binding.back.setOnClickListener(new PhoneLoginClickListener(this, 0));

        // The watchers differ only in their second argument: 0 for inputAccount here and 1 for
        // inputVcode below.
        binding.inputAccount.addTextChangedListener(
                new PhoneTextWatcher(this, 0));

        binding.inputVcode.addTextChangedListener(
                new PhoneTextWatcher(this, 1));

        binding.btnGetVcode.setOnClickListener(
                new PhoneLoginClickListener(this, 1));

        binding.btnLogin.setOnClickListener(new PhoneLoginClickListener(this, 2));

        /**
         * 点击用户协议
         */
        binding.agreeUserAgreement.setOnClickListener(new PhoneLoginClickListener(this, 3));



        // 逐级向上查找父级 MyDialogFragment
        Fragment parentFragment = getParentFragment();
        // Climbs one parent per pass until a MyDialogFragment appears or the chain ends at null.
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
        // Only delegates; binding and viewModel keep their references.
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
