/*
 * Shows the captured images in a horizontal, snapping list for cropping. onCreate reads an
 * optional start position. onCreateView binds the required views, failing on any that are missing,
 * and fetches the activity-scoped OcrViewModel. onViewCreated sets up the system bars, the layout
 * manager, the adapter and the snap helper. It then attaches five click handlers and observes the
 * image list for as long as the view lives.
 */
package com.obtevel.ocrlibs_kt.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.c1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.y0_2;

import com.drake.brv.layoutmanager.HoverLinearLayoutManager;
import com.velritec.word.excel.R;

import adapter.ItemAdapter;

import common.CommonUtils;

import databinding.FragmentCropBinding;

import handlers.CropAdapterSetup;
import handlers.CropClickListener;

import navigation.OwnerLambda;

import ocr.OcrViewModel;

import shared.SharedHelpers;

public final class CropFragment extends Fragment {
    public FragmentCropBinding binding;
    public OcrViewModel ocrViewModel;
    /**
     * A value of -1 means no position was given; it stays -1 when there are no arguments or the
     * "position" key is absent.
     */
    public int position = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position", -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // As in the camera screen, id tracks the view being looked up, so a null result throws an
        // exception naming the missing resource.
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        int id = R.id.all;
        LinearLayout allLayout = (LinearLayout) SharedHelpers.findChildViewById(view, R.id.all);
        if (allLayout != null) {
            id = R.id.close;
            ImageView closeView = (ImageView) SharedHelpers.findChildViewById(view, R.id.close);
            if (closeView != null) {
                id = R.id.cropList;
                RecyclerView cropListView = (RecyclerView) SharedHelpers.findChildViewById(view, R.id.cropList);
                if (cropListView != null) {
                    id = R.id.left;
                    LinearLayout leftLayout = (LinearLayout) SharedHelpers.findChildViewById(view, R.id.left);
                    if (leftLayout != null) {
                        id = R.id.next;
                        ImageView nextView = (ImageView) SharedHelpers.findChildViewById(view, R.id.next);
                        if (nextView != null) {
                            id = R.id.right;
                            LinearLayout rightLayout = (LinearLayout) SharedHelpers.findChildViewById(view, R.id.right);
                            if (rightLayout != null) {
                                id = R.id.statusBar;
                                View statusBarView = SharedHelpers.findChildViewById(view, R.id.statusBar);
                                if (statusBarView != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new FragmentCropBinding(root, allLayout, closeView, cropListView,
                                            leftLayout, nextView, rightLayout, statusBarView);
                                    FragmentActivity activity = requireActivity();
                                    // ViewModelProvider(activity).get returns the instance stored
                                    // under the default key in the activity's store. That is the
                                    // same OcrViewModel the camera and album screens reach through
                                    // their explicit default-key lookup, so the images they
                                    // collected are visible here.
                                    ocrViewModel = new ViewModelProvider(activity).get(OcrViewModel.class);
                                    return binding.getRoot();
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
        // After this, binding is null until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CommonUtils.applyStatusBarPadding(binding.root);
        CommonUtils.setupSystemBars(this, true, true);

        RecyclerView cropList = (RecyclerView) binding.cropList;
        cropList.getContext();
        // The orientation is horizontal and not reversed, and with stackFromEnd false, items fill
        // from the start edge.
        HoverLinearLayoutManager layoutManager =
                new HoverLinearLayoutManager(RecyclerView.HORIZONTAL, false);
        layoutManager.h = true;
        layoutManager.setStackFromEnd(false);
        cropList.setLayoutManager(layoutManager);

        // The adapter is configured by CropAdapterSetup, given this fragment and the list, before
        // it is attached to the list.
        CropAdapterSetup setup = new CropAdapterSetup(this, 0);
        ItemAdapter adapter = new ItemAdapter();
        setup.invoke(adapter, cropList);
        cropList.setAdapter(adapter);

        // The snap helper is attached after the layout manager and adapter are in place.
        SnapHelper snapHelper = new y0_2();
        snapHelper.attachToRecyclerView((RecyclerView) binding.cropList);

        // Each CropClickListener gets this fragment and its own index, 0 to 4, one per control.
        binding.all.setOnClickListener(new CropClickListener(this, 0));
        ((LinearLayout) binding.left).setOnClickListener(new CropClickListener(this, 1));
        ((LinearLayout) binding.right).setOnClickListener(new CropClickListener(this, 2));
        ((ImageView) binding.close).setOnClickListener(new CropClickListener(this, 3));
        ((ImageView) binding.next).setOnClickListener(new CropClickListener(this, 4));

        // The observer is tied to the view lifecycle owner, so it is removed with the view and
        // re-added on each onViewCreated.
        ocrViewModel.imagesLiveData.observe(getViewLifecycleOwner(),
                new c1_2(3, new OwnerLambda(2, this)));
    }
}
