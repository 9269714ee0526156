/*
 * Runs the camera capture screen, whose host must implement CameraListener (it is cast in
 * onAttach). onCreateView binds every required child view or throws. onViewCreated then does the
 * rest of the setup: it takes the OcrViewModel shared across the activity and empties its image
 * list, and if camera permission is granted it chains work onto one process-wide camera provider
 * future. It also wires click handlers, observes three LiveData streams and starts an orientation
 * listener. onDestroyView undoes the view-bound state by disabling that listener and dropping the
 * binding. flashOn and the other fields live on the fragment instance, so they outlast a destroyed
 * and recreated view.
 */
package com.obtevel.ocrlibs_kt.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.velritec.word.excel.R;

import callbacks.IndexedFunction;
import callbacks.IndexedResolver;

import camera.CameraProviderHolder;
import camera.ProviderCallback;

import common.CameraHandle;
import common.CameraInitializer;
import common.CommonUtils;

import databinding.FragmentCameraBinding;
import databinding.SmartToolbarBinding;

import futures.ChainedFuture;

import handlers.CameraClickListener;
import handlers.CameraObserver;
import handlers.CameraOrientationListener;
import handlers.FlashStateBlock;
import handlers.MultipleClickBlock;

import host.CameraListener;

import listenable.FutureResult;

import messages.Toasts;

import navhost.NavLookup;

import navigation.IndexedLambda;
import navigation.NavigationHelper;

import ocr.OcrViewModel;

import options.ClickOptions;

import provider.ViewModelLookup;

import reflect.TypeRef;
import reflect.TypeRefs;

import scope.ScopeSupport;

import shared.ClassNames;
import shared.ContextExecutors;
import shared.SharedHelpers;

import tasks.IndexedTask;

import utils.FutureUtils;
import utils.ListUtils;
import utils.PermissionUtils;

public final class CameraFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    public FragmentCameraBinding binding;
    public OcrViewModel ocrViewModel;
    public NavigationHelper helper;
    public CameraListener listener;
    public CameraHandle cameraHolder;

    public int zoomLevel = 1;
    /**
     * Read in onViewCreated to set the flash icon's selected state, so a recreated view starts
     * with the icon matching the value kept on the fragment.
     */
    public boolean flashOn;

    /**
     * Created and enabled in onViewCreated and disabled in onDestroyView, so sensor callbacks stop
     * once the view is gone.
     */
    public CameraOrientationListener orientationListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If the host context does not implement CameraListener, this cast throws
        // ClassCastException at attach time.
        listener = (CameraListener) context;
    }

    /**
     * Each required child is looked up in turn, and id is set just before each lookup. If any
     * lookup returns null, the thrown exception therefore names that resource. For example, if
     * preview is missing, id is R.id.preview when control falls out of the nested checks.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        int id = R.id.close;
        ImageView closeView = (ImageView) SharedHelpers.findChildViewById(view, R.id.close);
        if (closeView != null) {
            id = R.id.flash;
            ImageView flashView = (ImageView) SharedHelpers.findChildViewById(view, R.id.flash);
            if (flashView != null) {
                id = R.id.multiple;
                TextView multipleView = (TextView) SharedHelpers.findChildViewById(view, R.id.multiple);
                if (multipleView != null) {
                    id = R.id.nextArrow;
                    ImageView nextArrowView = (ImageView) SharedHelpers.findChildViewById(view, R.id.nextArrow);
                    if (nextArrowView != null) {
                        id = R.id.nextGroup;
                        Group nextGroup = (Group) SharedHelpers.findChildViewById(view, R.id.nextGroup);
                        if (nextGroup != null) {
                            id = R.id.nextImg;
                            ImageView nextImgView = (ImageView) SharedHelpers.findChildViewById(view, R.id.nextImg);
                            if (nextImgView != null) {
                                id = R.id.nextText;
                                TextView nextTextView = (TextView) SharedHelpers.findChildViewById(view, R.id.nextText);
                                if (nextTextView != null) {
                                    id = R.id.one_more;
                                    ConstraintLayout oneMoreLayout = (ConstraintLayout) SharedHelpers.findChildViewById(view, R.id.one_more);
                                    if (oneMoreLayout != null) {
                                        id = R.id.photoAlbum;
                                        ImageView photoAlbumView = (ImageView) SharedHelpers.findChildViewById(view, R.id.photoAlbum);
                                        if (photoAlbumView != null) {
                                            id = R.id.preview;
                                            PreviewView previewView = (PreviewView) SharedHelpers.findChildViewById(view, R.id.preview);
                                            if (previewView != null) {
                                                id = R.id.shutter;
                                                ImageView shutterView = (ImageView) SharedHelpers.findChildViewById(view, R.id.shutter);
                                                if (shutterView != null) {
                                                    id = R.id.single;
                                                    TextView singleView = (TextView) SharedHelpers.findChildViewById(view, R.id.single);
                                                    if (singleView != null) {
                                                        id = R.id.smart;
                                                        View smartView = SharedHelpers.findChildViewById(view, R.id.smart);
                                                        if (smartView != null) {
                                                            // The smart view is the root of an included toolbar,
                                                            // so it gets its own nested binding rather than a
                                                            // plain view reference.
                                                            SmartToolbarBinding smart = SmartToolbarBinding.bind(smartView);
                                                            // This cast requires the root of fragment_camera to
                                                            // be a LinearLayout, or ClassCastException is
                                                            // thrown.
                                                            LinearLayout root = (LinearLayout) view;
                                                            binding = new FragmentCameraBinding(root, closeView, flashView,
                                                                    multipleView, nextArrowView, nextGroup, nextImgView,
                                                                    nextTextView, oneMoreLayout, photoAlbumView, previewView,
                                                                    shutterView, singleView, smart);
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
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // orientationListener is still null if onViewCreated never ran, hence the check before
        // disabling.
        OrientationEventListener orientation = this.orientationListener;
        if (orientation != null) {
            orientation.disable();
        }
        // From here until the next onCreateView, binding is null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // The key built below is the default-key prefix plus the qualified class name, which is
        // the key ViewModelProvider.get uses by default. The instance is therefore the same
        // activity-scoped OcrViewModel that other fragments of this activity obtain.
        ViewModelLookup lookup = new ViewModelLookup(viewModelStore, defaultViewModelProviderFactory,
                defaultViewModelCreationExtras);
        TypeRef modelType = TypeRefs.of(OcrViewModel.class);
        String className = ClassNames.qualifiedName(modelType);
        // A class without a qualified name cannot form the key, so such a class is rejected before
        // lookup.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        OcrViewModel viewModel = (OcrViewModel) lookup.getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelType);
        ocrViewModel = viewModel;
        // Each visit to the camera starts with no images. imagesLiveData is pushed only when
        // something was actually removed, so observers are not told about a list that was already
        // empty.
        if (!viewModel.images.isEmpty()) {
            viewModel.images.clear();
            viewModel.imagesLiveData.k(viewModel.images);
        }
        helper = NavLookup.findNavController(this);

        CommonUtils.applySystemBarPadding((LinearLayout) binding.root, 0, 2, 3);
        CommonUtils.setupSystemBars(this, false, false);

        ((ImageView) binding.flash).setSelected(flashOn);
        // Without the CAMERA permission, only a toast is shown and no camera setup starts. The
        // click handlers and observers below are still attached in both cases.
        if (!PermissionUtils.isGranted(requireContext(),
                ListUtils.listOf(new String[]{android.Manifest.permission.CAMERA}))) {
            Toasts.show(R.string.lb_no_permission);
        } else {
            Context context = requireContext();
            CameraProviderHolder holder = CameraProviderHolder.instance;
            FutureResult providerFuture;
            // The provider future is created once and shared
            synchronized (holder.lock) {
                // The read, check and store all happen under holder.lock. Concurrent first calls
                // therefore cannot each build a provider, and later calls reuse the stored future.
                providerFuture = holder.providerFuture;
                if (providerFuture == null) {
                    CameraInitializer initializer = new CameraInitializer(context);
                    providerFuture = CommonUtils.futureOf(new IndexedResolver(holder, 7, initializer));
                    holder.providerFuture = providerFuture;
                }
            }
            ProviderCallback callback = new ProviderCallback(0, context);
            // The transform runs on the direct executor, meaning on whichever thread completes the
            // provider future. The follow-up task receives the chained future and this fragment
            // and runs on the main executor, where it may touch views.
            ChainedFuture chained = FutureUtils.transform(providerFuture, new IndexedFunction(14, callback),
                    SharedHelpers.directExecutor());
            chained.addListener(new IndexedTask(chained, 14, this), ContextExecutors.mainExecutor(requireContext()));
        }

        ((ImageView) binding.flash).setOnClickListener(new CameraClickListener(this, 0));
        ((SmartToolbarBinding) binding.smart).back.setOnClickListener(new CameraClickListener(this, 1));
        ((TextView) ((SmartToolbarBinding) binding.smart).title).setOnClickListener(new CameraClickListener(this, 2));
        ((TextView) binding.single).setOnClickListener(new CameraClickListener(this, 3));

        TextView multiple = (TextView) binding.multiple;
        // Unlike the other buttons, the multiple toggle goes through setClickAction with default
        // ClickOptions and a block, not a plain click listener.
        CommonUtils.setClickAction(multiple, ClickOptions.defaults, new MultipleClickBlock(this, null));

        ((ImageView) binding.close).setOnClickListener(new CameraClickListener(this, 4));
        ((ImageView) binding.photoAlbum).setOnClickListener(new CameraClickListener(this, 5));
        ((ImageView) binding.shutter).setOnClickListener(new CameraClickListener(this, 6));
        ((ImageView) binding.next).setOnClickListener(new CameraClickListener(this, 7));

        // The observers are tied to the view lifecycle owner, so they stop with the view and are
        // registered afresh on each onViewCreated without piling up on the instance-lived
        // ViewModel.
        ocrViewModel.modelLiveData.observe(getViewLifecycleOwner(), new c1_2(2, new CameraObserver(this, 0)));
        ocrViewModel.imagesLiveData.observe(getViewLifecycleOwner(), new c1_2(2, new CameraObserver(this, 1)));
        ocrViewModel.modeLiveData.observe(getViewLifecycleOwner(), new c1_2(2, new CameraObserver(this, 2)));

        Context context = getContext();
        // A new orientation listener is made for every view and enabled at once; onDestroyView
        // disables it.
        orientationListener = new CameraOrientationListener(this, context);
        CameraOrientationListener listener = orientationListener;
        listener.enable();
    }

    /**
     * Starts FlashStateBlock with the requested state in a scope taken from the view lifecycle
     * owner, and registers an IndexedLambda to run on completion. getViewLifecycleOwner throws
     * IllegalStateException when there is no view, so only call this between onCreateView and
     * onDestroyView.
     */
    public final void applyFlashState(boolean isOn) {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CommonUtils.launch(ScopeSupport.lifecycleScope(viewLifecycleOwner), null, 0,
                new FlashStateBlock(this, isOn, null), 3).invokeOnCompletion(new IndexedLambda(18));
    }

}
