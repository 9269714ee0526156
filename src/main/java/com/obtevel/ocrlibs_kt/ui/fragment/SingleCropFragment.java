/*
 * Edits a single picture from the shared list, selected by the "position" argument. onCreate reads
 * the position, onCreateView binds the layout, and onViewCreated takes OcrViewModel from the
 * activity's store, copies the picture at that position and wires the toolbar options, the all,
 * left, right, close and next controls and the crop view. updateSelection reflects the copy's
 * enabled flag on the two toolbar options and launches SingleCropTask. It reads both binding and
 * picture, so it cannot be called before onViewCreated has set the picture.
 */
package com.obtevel.ocrlibs_kt.ui.fragment;

import actions.SingleCropClickListener;
import actions.SingleCropTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import callbacks.FragmentCallback;

import com.obtevel.ocrlibs_kt.ui.widget.CropView;
import com.velritec.word.excel.R;

import databinding.FragmentSingleCropBinding;
import databinding.SmartToolbarBinding;

import ext.Extensions;

import extras.ModelExtras;

import model.PictureItem;

import provider.ModelProvider;

import reflect.KClassRef;
import reflect.KClasses;

import support.ClassNames;
import support.ViewFinder;

import util.Checks;

import viewmodel.OcrViewModel;

public final class SingleCropFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView; each use re-reads it and checks it for
     * null.
     */
    public FragmentSingleCropBinding binding;
    public OcrViewModel ocrViewModel;
    /**
     * A copy of the list entry, assigned in onViewCreated; reads before then go to
     * Checks.throwUninitialized.
     */
    public PictureItem picture;
    /**
     * Index into the view model's picture list, left at -1 when the fragment has no arguments or
     * no "position" key.
     */
    public int position = -1;

    /**
     * Exactly one of the two toolbar options is selected: disabledOption when the picture is not
     * enabled, enabledOption when it is. Example: enabled true selects enabledOption and clears
     * disabledOption. It then launches SingleCropTask with the reload flag in the view lifecycle
     * scope; onViewCreated's first call passes false.
     */
    public final void updateSelection(boolean reload) {
        FragmentSingleCropBinding fragmentSingleCropBinding = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding);
        TextView textView = ((SmartToolbarBinding) fragmentSingleCropBinding.smart).disabledOption;
        PictureItem pictureItem = this.picture;
        if (pictureItem == null) {
            Checks.throwUninitialized("picture");
            throw null;
        }
        textView.setSelected(!pictureItem.enabled);
        FragmentSingleCropBinding fragmentSingleCropBinding2 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding2);
        TextView textView2 = (TextView) ((SmartToolbarBinding) fragmentSingleCropBinding2.smart).enabledOption;
        PictureItem pictureItem2 = this.picture;
        if (pictureItem2 == null) {
            Checks.throwUninitialized("picture");
            throw null;
        }
        textView2.setSelected(pictureItem2.enabled);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Checks.checkNotNullValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        Extensions.launch(Checks.lifecycleScope(viewLifecycleOwner), null, 0, new SingleCropTask(this, reload, null), 3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the field keeps its -1 default.
            this.position = arguments.getInt("position", -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_single_crop, viewGroup, false);
        // missingId always names the id being looked up, so the exception after the nested checks
        // reports the first view that was absent; statusBar is checked only for presence and is
        // not kept in the binding.
        int missingId = R.id_2.all;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.all);
        if (linearLayout != null) {
            missingId = R.id_2.close;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewInflate, R.id_2.close);
            if (imageView != null) {
                missingId = R.id_2.crop;
                CropView cropView = (CropView) ViewFinder.findChildViewById(viewInflate, R.id_2.crop);
                if (cropView != null) {
                    missingId = R.id_2.left;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.left);
                    if (linearLayout2 != null) {
                        missingId = R.id_2.next;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(viewInflate, R.id_2.next);
                        if (imageView2 != null) {
                            missingId = R.id_2.right;
                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.right);
                            if (linearLayout3 != null) {
                                missingId = R.id_2.smart;
                                View smartView = ViewFinder.findChildViewById(viewInflate, R.id_2.smart);
                                if (smartView != null) {
                                    // The smart view is an included layout with its own
                                    // SmartToolbarBinding, which holds the enabled and disabled
                                    // options.
                                    SmartToolbarBinding smartToolbarBinding = SmartToolbarBinding.bind(smartView);
                                    missingId = R.id_2.statusBar;
                                    if (ViewFinder.findChildViewById(viewInflate, R.id_2.statusBar) != null) {
                                        LinearLayout linearLayout4 = (LinearLayout) viewInflate;
                                        this.binding = new FragmentSingleCropBinding(linearLayout4, linearLayout, imageView, cropView, linearLayout2, imageView2, linearLayout3, smartToolbarBinding);
                                        return linearLayout4;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns missingId into
        // the resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy when the view goes away while the fragment itself may be
        // kept.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        // The view model comes from the activity's store, not the fragment's, so this is the same
        // OcrViewModel instance as in other fragments of the activity and position refers to that
        // same shared picture list.
        FragmentActivity fragmentActivity = requireActivity();
        Checks.checkNotNullValue(fragmentActivity, "requireActivity(...)");
        ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
        ViewModelProvider.Factory defaultFactory = fragmentActivity.getDefaultViewModelProviderFactory();
        ModelExtras defaultExtras = fragmentActivity.getDefaultViewModelCreationExtras();
        Checks.checkNotNullParameter(viewModelStore, "store");
        Checks.checkNotNullParameter(defaultFactory, "factory");
        Checks.checkNotNullParameter(defaultExtras, "defaultCreationExtras");
        ModelProvider modelProvider = new ModelProvider(viewModelStore, defaultFactory, defaultExtras);
        KClassRef modelClass = KClasses.of(OcrViewModel.class);
        String className = ClassNames.qualifiedName(modelClass);
        // Local and anonymous classes have no qualified name, so no store key could be built for
        // them.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the qualified class
        // name, the form ViewModelProvider uses for a get by class.
        this.ocrViewModel = (OcrViewModel) modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        // Work on a copy so the list entry is untouched until the crop is applied
        this.picture = PictureItem.copy((PictureItem) this.ocrViewModel.pictures.get(this.position));
        FragmentSingleCropBinding fragmentSingleCropBinding = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding);
        LinearLayout linearLayout = fragmentSingleCropBinding.root;
        Checks.checkNotNullValue(linearLayout, "getRoot(...)");
        // Window insets and system bars are set before the first updateSelection and the
        // listeners.
        Extensions.applyWindowInsets(linearLayout);
        Extensions.setSystemBars(this, true, true);
        // Called only after picture and binding are both set, since updateSelection reads both.
        updateSelection(false);
        FragmentSingleCropBinding fragmentSingleCropBinding2 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding2);
        ((SmartToolbarBinding) fragmentSingleCropBinding2.smart).disabledOption.setOnClickListener(new SingleCropClickListener(this, 0));
        FragmentSingleCropBinding fragmentSingleCropBinding3 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding3);
        ((TextView) ((SmartToolbarBinding) fragmentSingleCropBinding3.smart).enabledOption).setOnClickListener(new SingleCropClickListener(this, 1));
        FragmentSingleCropBinding fragmentSingleCropBinding4 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding4);
        ((LinearLayout) fragmentSingleCropBinding4.all).setOnClickListener(new SingleCropClickListener(this, 2));
        FragmentSingleCropBinding fragmentSingleCropBinding5 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding5);
        ((LinearLayout) fragmentSingleCropBinding5.left).setOnClickListener(new SingleCropClickListener(this, 3));
        FragmentSingleCropBinding fragmentSingleCropBinding6 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding6);
        ((LinearLayout) fragmentSingleCropBinding6.right).setOnClickListener(new SingleCropClickListener(this, 4));
        FragmentSingleCropBinding fragmentSingleCropBinding7 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding7);
        // SingleCropClickListener indexes 0 to 6 pick the action for the two toolbar options, all,
        // left, right, close and next; each listener holds this fragment.
        fragmentSingleCropBinding7.close.setOnClickListener(new SingleCropClickListener(this, 5));
        FragmentSingleCropBinding fragmentSingleCropBinding8 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding8);
        fragmentSingleCropBinding8.next.setOnClickListener(new SingleCropClickListener(this, 6));
        // Point changes from the crop view are reported to FragmentCallback with index 19, which
        // also holds this fragment.
        FragmentSingleCropBinding fragmentSingleCropBinding9 = this.binding;
        Checks.checkNotNull(fragmentSingleCropBinding9);
        ((CropView) fragmentSingleCropBinding9.crop).setCropPointsListener(new FragmentCallback(19, this));
    }
}
