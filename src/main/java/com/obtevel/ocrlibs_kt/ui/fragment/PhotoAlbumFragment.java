/*
 * Opens the photo album screen. It inflates a FrameLayout root. On view creation it takes the
 * activity-scoped OcrViewModel, clears any images left over and pushes a value to modelLiveData.
 * It then finds the navigation controller and launches PhotoAlbumLoadBlock in a scope taken from
 * the view lifecycle owner.
 */
package com.obtevel.ocrlibs_kt.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.velritec.word.excel.R;

import common.CommonUtils;

import handlers.PhotoAlbumLoadBlock;

import navhost.NavLookup;

import navigation.NavigationHelper;

import ocr.OcrViewModel;

import provider.ViewModelLookup;

import reflect.TypeRef;
import reflect.TypeRefs;

import scope.ScopeSupport;

import shared.ClassNames;

public final class PhotoAlbumFragment extends Fragment {
    public NavigationHelper helper;
    public OcrViewModel ocrViewModel;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root of fragment_photo_album must be a FrameLayout, or this cast throws
        // ClassCastException.
        return (FrameLayout) view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        ViewModelLookup lookup = new ViewModelLookup(viewModelStore, defaultViewModelProviderFactory,
                defaultViewModelCreationExtras);
        TypeRef modelType = TypeRefs.of(OcrViewModel.class);
        String className = ClassNames.qualifiedName(modelType);
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the default key, so this is the same OcrViewModel the camera and crop screens share
        // within the activity.
        OcrViewModel viewModel = (OcrViewModel) lookup.getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelType);
        ocrViewModel = viewModel;
        // Images left from an earlier session are dropped, and imagesLiveData is pushed only when
        // something was removed.
        if (!viewModel.images.isEmpty()) {
            viewModel.images.clear();
            viewModel.imagesLiveData.k(viewModel.images);
        }
        ocrViewModel.modelLiveData.j(1);
        helper = NavLookup.findNavController(this);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The scope comes from the view lifecycle owner, which exists only while the view does, so
        // this launch must stay in onViewCreated or later.
        CommonUtils.launch(ScopeSupport.lifecycleScope(viewLifecycleOwner), null, 0,
                new PhotoAlbumLoadBlock(this, null), 3);
    }
}
