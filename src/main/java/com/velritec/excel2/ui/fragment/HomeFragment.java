/*
 * Drives the home screen. onAttach casts the host context to HomeListener, DocMenuListener and
 * FileListener; onCreateView inflates fragment_home, requires ten child views, wraps them in
 * ActivityViewBinding and takes the activity-scoped JobSearchViewModel. onViewCreated shows the
 * app name, builds a DocListAdapter from the view lifecycle scope and the DocMenuListener, sets it
 * on the RecyclerView and gives each button a click listener. It then starts launchHomeObserveJob,
 * adds a load-state listener to the adapter and observes UserStateHolder.vipState. onAttach must
 * run before onViewCreated, since a null docAdapterListener makes onViewCreated throw; views are
 * reachable only while binding is non-null.
 */
package com.velritec.excel2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LiveData;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.ViewModelProvider;

import app.flow.JobSearchViewModel;
import app.flow.UserStateHolder;

import databinding.ActivityViewBinding;

import app.callback.DocMenuListener;
import app.callback.FileListener;
import app.callback.HomeListener;

import androidx.lifecycle.LifecycleOwnerKt;

import app.pdf.LiveDataObserverAdapter;
import app.pdf.MenuClickListener;

import app.excel.flow.HomeClickListener;
import app.excel.flow.HomeLoadStateHandler;
import app.excel.flow.HomeObserveJobKt;

import app.filelist.DocListAdapter;

import config.AppConfig;

public final class HomeFragment extends BaseFragment {
    /**
     * Non-null from a successful onCreateView until onDestroyView; every use below reloads it and
     * checks it.
     */
    public ActivityViewBinding binding;

    /**
     * Assigned in onAttach; if still null when onViewCreated runs, that method throws an
     * uninitialized-property error instead of building the list.
     */
    public DocMenuListener docAdapterListener;

    public FileListener fileListener;

    public HomeListener homeListener;
    /**
     * Rebuilt on every onViewCreated with that view's lifecycle scope, so each new view gets an
     * adapter tied to its own scope rather than to a previous view's.
     */
    public DocListAdapter adapter;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance DocFragment uses
     * within this activity.
     */
    public JobSearchViewModel jobViewModel;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Each cast fails with ClassCastException if the host does not implement that interface,
        // so a host missing any of the three breaks at attach, before any view is built.
        this.homeListener = (HomeListener) context;
        this.docAdapterListener = (DocMenuListener) context;
        this.fileListener = (FileListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // id follows the lookup in progress so the exception names the first missing view; e.g. if
        // only btnVip is absent, id stops at R.id.btnVip and the message carries its resource
        // name.
        int id = R.id.appName;
        AppCompatTextView appName = ViewBindings.findChildViewById(root, R.id.appName);
        if (appName != null) {
            id = R.id.btnCreate;
            LinearLayout btnCreate = ViewBindings.findChildViewById(root, R.id.btnCreate);
            if (btnCreate != null) {
                id = R.id.btnImport;
                LinearLayout btnImport = ViewBindings.findChildViewById(root, R.id.btnImport);
                if (btnImport != null) {
                    id = R.id.btnOcr;
                    LinearLayout btnOcr = ViewBindings.findChildViewById(root, R.id.btnOcr);
                    if (btnOcr != null) {
                        id = R.id.btnPdfProduction;
                        LinearLayout btnPdfProd = ViewBindings.findChildViewById(root, R.id.btnPdfProduction);
                        if (btnPdfProd != null) {
                            id = R.id.btnPdfTools;
                            LinearLayout btnPdfTools = ViewBindings.findChildViewById(root, R.id.btnPdfTools);
                            if (btnPdfTools != null) {
                                id = R.id.btnTemplate;
                                LinearLayout btnTemplate = ViewBindings.findChildViewById(root, R.id.btnTemplate);
                                if (btnTemplate != null) {
                                    id = R.id.btnVip;
                                    ImageView btnVip = ViewBindings.findChildViewById(root, R.id.btnVip);
                                    if (btnVip != null) {
                                        id = R.id.noData;
                                        LinearLayout noData = ViewBindings.findChildViewById(root, R.id.noData);
                                        if (noData != null) {
                                            id = R.id.recycler;
                                            RecyclerView recycler = ViewBindings.findChildViewById(root, R.id.recycler);
                                            if (recycler != null) {
                                                // Assumes fragment_home's root is a
                                                // NestedScrollView; any other root throws
                                                // ClassCastException.
                                                NestedScrollView scroll = (NestedScrollView) root;
                                                binding = new ActivityViewBinding(
                                                        scroll,
                                                        appName,
                                                        btnCreate,
                                                        btnImport,
                                                        btnOcr,
                                                        btnPdfProd,
                                                        btnPdfTools,
                                                        btnTemplate,
                                                        btnVip,
                                                        noData,
                                                        recycler
                                                );

                                                // init jobViewModel
                                                FragmentActivity owner = requireActivity();
                                                Intrinsics.checkNotNullExpressionValue(owner, "requireActivity(...)");
                                                ViewModelProvider factory = new ViewModelProvider(owner);
                                                Object vm = factory.get(JobSearchViewModel.class);
                                                jobViewModel = (JobSearchViewModel) vm;

                                                ActivityViewBinding viewBinding = binding;
                                                Intrinsics.checkNotNull(viewBinding);
                                                return (NestedScrollView) viewBinding.root;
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

        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view hierarchy is not kept alive through this
        // fragment.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        ActivityViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((AppCompatTextView) viewBinding.appName).setText(AppConfig.getAppName());

        Object companion = DocListAdapter.diffCallback;
        // This is the view's lifecycle scope, not the fragment's: it is cancelled when the view is
        // destroyed, while the fragment itself may stay and create a new view.
        LifecycleCoroutineScopeImpl scope =
                (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

        DocMenuListener listener = docAdapterListener;
        // docAdapterListener is null only if onAttach never ran; then none of the setup below
        // happens and the method throws at its end.
        if (listener != null) {
            adapter = new DocListAdapter(scope, listener);

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((RecyclerView) viewBinding.recycler).setLayoutManager(new LinearLayoutManager(getContext()));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            RecyclerView rv = (RecyclerView) viewBinding.recycler;

            DocListAdapter listAdapter = adapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            rv.setAdapter(listAdapter);

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((AppCompatTextView) viewBinding.appName)
                    .setOnClickListener(new MenuClickListener(3));

            // HomeClickListener codes by button: btnVip 0, btnCreate 1, btnImport 2, btnOcr 3,
            // btnPdfProduction 4, btnTemplate 5, btnPdfTools 6; btnTemplate and btnPdfTools are
            // numbered in the reverse of their lookup order in onCreateView, so check this mapping
            // when editing either.
            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((ImageView) viewBinding.btnVip)
                    .setOnClickListener(new HomeClickListener(this, 0));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.btnCreate)
                    .setOnClickListener(new HomeClickListener(this, 1));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.btnImport)
                    .setOnClickListener(new HomeClickListener(this, 2));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.btnOcr)
                    .setOnClickListener(new HomeClickListener(this, 3));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.btnPdfProduction)
                    .setOnClickListener(new HomeClickListener(this, 4));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.btnTemplate)
                    .setOnClickListener(new HomeClickListener(this, 5));

            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.btnPdfTools)
                    .setOnClickListener(new HomeClickListener(this, 6));

            LifecycleCoroutineScopeImpl scope2 =
                    (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

            // Starts only after adapter is assigned and set on the RecyclerView, so both are in
            // place for anything the job reaches through this fragment.
            HomeObserveJobKt.launchHomeObserveJob(this);

            DocListAdapter pagingAdapter = adapter;
            if (pagingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            HomeLoadStateHandler handler0 =
                    new HomeLoadStateHandler(this, 0);
            // HomeLoadStateHandler is used twice with this fragment: code 0 here for the adapter's
            // load states and code 1 below for the VIP state.
            pagingAdapter.addLoadStateListener(handler0);

            // vipState is a static LiveData shared across screens; observing with the view
            // lifecycle owner removes the observer when the view is destroyed, so recreating the
            // view does not stack observers, and the current value is delivered once the view is
            // started.
            LiveData vip = UserStateHolder.vipState;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(
                    viewLifecycleOwner,
                    "getViewLifecycleOwner(...)"
            );

            HomeLoadStateHandler handler1 =
                    new HomeLoadStateHandler(this, 1);

            LiveDataObserverAdapter obs =
                    new LiveDataObserverAdapter(handler1, 12);

            vip.observe(viewLifecycleOwner, obs);
            return;
        }

        // Reached only when docAdapterListener was never set.
        Intrinsics.throwUninitializedPropertyAccessException("docAdapterListener");
        throw null;
    }
}
