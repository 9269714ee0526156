/*
 * Shows the pictures gathered for a recognition job in a grid and wires the back, edit, cancel,
 * select-all, delete, crop, add and export controls. onAttach keeps the host activity, onCreate
 * reads the task type, and onCreateView inflates and binds the layout and fetches the view model
 * held in the activity's store. onViewCreated may seed one guide picture, builds the grid and its
 * adapter, attaches the click listeners and subscribes to three view model streams. The picture
 * list lives in OcrViewModel rather than here, so any fragment that takes the model from the same
 * activity store sees the same list. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.obtevel.ocrlibs_kt.ui.fragment;

import actions.AddPicturesTask;
import actions.PictureListAdapterActions;
import actions.PictureListClickListener;
import actions.PictureListObserver;
import actions.PictureListTask;

import activity.BackHandler;

import adapter.PictureAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.c1_2;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.FragmentCallback;

import com.drake.brv.layoutmanager.HoverGridLayoutManager;
import com.velritec.word.excel.R;

import contract.ResultContract;

import databinding.FragmentPictureListBinding;
import databinding.ToolbarBinding;

import ext.Extensions;

import extras.ModelExtras;

import files.AssetFiles;

import fragments.FragmentNav;

import host.OcrHost;

import java.util.ArrayList;

import model.PictureItem;

import navigation.NavigationController;

import provider.ModelProvider;

import reflect.KClassRef;
import reflect.KClasses;

import result.ResultLauncher;

import support.ClassNames;
import support.ViewFinder;

import toast.Toasts;

import util.Checks;

import viewmodel.OcrViewModel;

public final class PictureListFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use re-reads the field and runs
     * it through Checks.checkNotNull instead of caching it across the view's lifetime.
     */
    public FragmentPictureListBinding binding;
    /**
     * The attached context cast to OcrHost in onAttach; attaching the fragment to an activity that
     * does not implement OcrHost fails with a ClassCastException at that cast.
     */
    public OcrHost callback;
    /**
     * Assigned in onCreateView; every read checks for null and goes to Checks.throwUninitialized,
     * so methods that run before the view is created cannot use it.
     */
    public OcrViewModel ocrViewModel;
    public NavigationController navController;
    /**
     * Read from the "exampleTaskType" argument, and -1 when there are no arguments or no such key;
     * onViewCreated uses it both to choose a guide picture and to dim the crop and add controls.
     */
    public int taskType = -1;
    /**
     * Becomes true after the first onViewCreated on this instance, so a later view on the same
     * fragment (bundle null but instance kept) does not add the guide picture again.
     */
    private boolean guideSeeded;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches the created state; results go to FragmentCallback with index 18.
     */
    public final ResultLauncher pickImageLauncher = registerForActivityResult(new ResultContract(), new FragmentCallback(18, this));
    /**
     * Added to the activity's back dispatcher in onViewCreated against the view lifecycle owner,
     * so it is active only while the view exists.
     */
    public final BackHandler backPressedCallback = new BackHandler(3, this);

    /**
     * Enforces a cap of nine pictures in the shared list. With 8 pictures the size check fails and
     * AddPicturesTask is launched; with 9 or more a toast built from the "no more than" string
     * with "9" is shown and nothing is launched. The task runs in a scope taken from the view
     * lifecycle owner, not the fragment's own.
     */
    public final void addPictures() {
        OcrViewModel ocrViewModel = this.ocrViewModel;
        if (ocrViewModel == null) {
            Checks.throwUninitialized("ocrViewModel");
            throw null;
        }
        if (ocrViewModel.pictures.size() >= 9) {
            String string = getString(R.string.lb_single_add_no_more_than, "9");
            Checks.checkNotNullValue(string, "getString(...)");
            Toasts.show(0, string);
        } else {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Checks.checkNotNullValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            Extensions.launch(Checks.lifecycleScope(viewLifecycleOwner), null, 0, new AddPicturesTask(this, null), 3);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Stored before any other callback runs, since onAttach comes first in the fragment
        // lifecycle.
        this.callback = (OcrHost) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Example: arguments holding exampleTaskType 101 give taskType 101; a fragment created
        // with no arguments keeps -1.
        this.taskType = arguments != null ? arguments.getInt("exampleTaskType", -1) : -1;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_picture_list, viewGroup, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null and
        // control drops to the final throw, the message names that first absent view. Example: if
        // add and back are found but bottomBar is not, missingId is R.id_2.bottomBar at the throw.
        int missingId = R.id_2.add;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.add);
        if (linearLayout != null) {
            missingId = R.id_2.back;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewInflate, R.id_2.back);
            if (imageView != null) {
                missingId = R.id_2.bottomBar;
                // bottomBar, topBar and unselectBar are only checked for presence; they are not
                // passed into the binding.
                if (((LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.bottomBar)) != null) {
                    missingId = R.id_2.cancel;
                    TextView textView = (TextView) ViewFinder.findChildViewById(viewInflate, R.id_2.cancel);
                    if (textView != null) {
                        missingId = R.id_2.crop;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.crop);
                        if (linearLayout2 != null) {
                            missingId = R.id_2.delete;
                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.delete);
                            if (linearLayout3 != null) {
                                missingId = R.id_2.edit;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(viewInflate, R.id_2.edit);
                                if (textView2 != null) {
                                    missingId = R.id_2.export;
                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(viewInflate, R.id_2.export);
                                    if (textView3 != null) {
                                        missingId = R.id_2.pictureList;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(viewInflate, R.id_2.pictureList);
                                        if (recyclerView != null) {
                                            missingId = R.id_2.selectAll;
                                            TextView textView4 = (TextView) ViewFinder.findChildViewById(viewInflate, R.id_2.selectAll);
                                            if (textView4 != null) {
                                                missingId = R.id_2.selectBar;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.selectBar);
                                                if (relativeLayout != null) {
                                                    missingId = R.id_2.selectedSum;
                                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(viewInflate, R.id_2.selectedSum);
                                                    if (textView5 != null) {
                                                        missingId = R.id_2.singlePicture;
                                                        View singlePictureView = ViewFinder.findChildViewById(viewInflate, R.id_2.singlePicture);
                                                        if (singlePictureView != null) {
                                                            // The singlePicture view is an included layout, so
                                                            // it gets its own ToolbarBinding, later reached as
                                                            // binding.singlePicture.
                                                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(singlePictureView);
                                                            missingId = R.id_2.topBar;
                                                            if (((FrameLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.topBar)) != null) {
                                                                missingId = R.id_2.unselectBar;
                                                                if (((RelativeLayout) ViewFinder.findChildViewById(viewInflate, R.id_2.unselectBar)) != null) {
                                                                    this.binding = new FragmentPictureListBinding((LinearLayout) viewInflate, linearLayout, imageView, textView, linearLayout2, linearLayout3, textView2, textView3, recyclerView, textView4, relativeLayout, textView5, toolbarBinding);
                                                                    FragmentActivity fragmentActivity = requireActivity();
                                                                    Checks.checkNotNullValue(fragmentActivity, "requireActivity(...)");
                                                                    // Taking the store, factory and extras from the
                                                                    // activity rather than the fragment scopes the view
                                                                    // model to the activity, which is what lets other
                                                                    // fragments of the same activity share its picture
                                                                    // list.
                                                                    ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
                                                                    ViewModelProvider.Factory defaultFactory = fragmentActivity.getDefaultViewModelProviderFactory();
                                                                    ModelExtras defaultExtras = fragmentActivity.getDefaultViewModelCreationExtras();
                                                                    Checks.checkNotNullParameter(viewModelStore, "store");
                                                                    Checks.checkNotNullParameter(defaultFactory, "factory");
                                                                    Checks.checkNotNullParameter(defaultExtras, "defaultCreationExtras");
                                                                    ModelProvider modelProvider = new ModelProvider(viewModelStore, defaultFactory, defaultExtras);
                                                                    KClassRef modelClass = KClasses.of(OcrViewModel.class);
                                                                    String className = ClassNames.qualifiedName(modelClass);
                                                                    // Local and anonymous classes have no qualified
                                                                    // name, so no key could be built for them.
                                                                    if (className == null) {
                                                                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                                                                    }
                                                                    // The key is
                                                                    // "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                                                                    // plus the qualified class name, the same form
                                                                    // ViewModelProvider uses for a get by class, so any
                                                                    // lookup by class in the same store returns this
                                                                    // instance.
                                                                    this.ocrViewModel = (OcrViewModel) modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
                                                                    this.navController = FragmentNav.findNavigator(this);
                                                                    FragmentPictureListBinding fragmentPictureListBinding = this.binding;
                                                                    Checks.checkNotNull(fragmentPictureListBinding);
                                                                    // Returned only after binding, view model and
                                                                    // navigator are all set; every other path through
                                                                    // this method ends in the throw below.
                                                                    return fragmentPictureListBinding.root;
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
            }
        }
        // Reached only when one of the required lookups returned null; getResourceName turns
        // missingId into the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy when the view goes away while the fragment itself may be
        // kept, for example on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        // Holds at most one guide picture, added by whichever task-type branch matches.
        ArrayList arrayList = new ArrayList();
        // Example task types start with their guide picture in the list
        int type = bundle == null && !this.guideSeeded ? this.taskType : -1;
        // type keeps taskType only on a first creation with no saved state; after a restore
        // (bundle not null) or a second view on this instance it is -1 and no branch below
        // matches. Example: taskType 103 on first show adds the ppt guide; after rotation nothing
        // is added.
        this.guideSeeded = true;
        if (type == 100) {
            // The drawable is written to a file named by the current time in milliseconds, so each
            // seeding gets a distinct file; the item passes the task type as its third argument
            // and the same 1532 constant in every branch.
            Uri uri = Uri.fromFile(AssetFiles.drawableToFile(R.drawable.ocr_guide_text3, System.currentTimeMillis() + ".jpg"));
            arrayList.add(new PictureItem(uri, true, 100, 1532));
            OcrViewModel ocrViewModel = this.ocrViewModel;
            if (ocrViewModel == null) {
                Checks.throwUninitialized("ocrViewModel");
                throw null;
            }
            ocrViewModel.addPictures(arrayList);
        } else if (type == 101) {
            Uri uri2 = Uri.fromFile(AssetFiles.drawableToFile(R.drawable.ocr_guide_word3, System.currentTimeMillis() + ".jpg"));
            arrayList.add(new PictureItem(uri2, true, 101, 1532));
            OcrViewModel ocrViewModel2 = this.ocrViewModel;
            if (ocrViewModel2 == null) {
                Checks.throwUninitialized("ocrViewModel");
                throw null;
            }
            ocrViewModel2.addPictures(arrayList);
        } else if (type == 102) {
            Uri uri3 = Uri.fromFile(AssetFiles.drawableToFile(R.drawable.ocr_guide_excel3, System.currentTimeMillis() + ".jpg"));
            arrayList.add(new PictureItem(uri3, true, 102, 1532));
            OcrViewModel ocrViewModel3 = this.ocrViewModel;
            if (ocrViewModel3 == null) {
                Checks.throwUninitialized("ocrViewModel");
                throw null;
            }
            ocrViewModel3.addPictures(arrayList);
        } else if (type == 103) {
            Uri uri4 = Uri.fromFile(AssetFiles.drawableToFile(R.drawable.ocr_guide_ppt3, System.currentTimeMillis() + ".jpg"));
            arrayList.add(new PictureItem(uri4, true, 103, 1532));
            OcrViewModel ocrViewModel4 = this.ocrViewModel;
            if (ocrViewModel4 == null) {
                Checks.throwUninitialized("ocrViewModel");
                throw null;
            }
            ocrViewModel4.addPictures(arrayList);
        } else if (type == 105) {
            // Type 105 writes a .png file where the other four task types write .jpg; task types
            // other than 100 to 103 and 105, including 104, add no picture.
            Uri uri5 = Uri.fromFile(AssetFiles.drawableToFile(R.drawable.ocr_guide_write3, System.currentTimeMillis() + ".png"));
            arrayList.add(new PictureItem(uri5, true, 105, 1532));
            OcrViewModel ocrViewModel5 = this.ocrViewModel;
            if (ocrViewModel5 == null) {
                Checks.throwUninitialized("ocrViewModel");
                throw null;
            }
            ocrViewModel5.addPictures(arrayList);
        }
        FragmentPictureListBinding fragmentPictureListBinding = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding);
        LinearLayout linearLayout = fragmentPictureListBinding.root;
        Checks.checkNotNullValue(linearLayout, "getRoot(...)");
        // Insets and system bars are set up after any seeding and before the grid, independent of
        // the task type.
        Extensions.applyWindowInsets(linearLayout);
        Extensions.setSystemBars(this, true, true);
        FragmentPictureListBinding fragmentPictureListBinding2 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding2);
        // The included single-picture toolbar hides its marker and fits its image to the view.
        fragmentPictureListBinding2.singlePicture.marker.setVisibility(View.GONE);
        FragmentPictureListBinding fragmentPictureListBinding3 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding3);
        fragmentPictureListBinding3.singlePicture.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FragmentPictureListBinding fragmentPictureListBinding4 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding4);
        RecyclerView recyclerView = fragmentPictureListBinding4.pictureList;
        Checks.checkNotNullValue(recyclerView, "pictureList");
        recyclerView.getContext();
        // A two-column grid; orientation 1 is RecyclerView's vertical, and false keeps the layout
        // unreversed.
        HoverGridLayoutManager hoverGridLayoutManager = new HoverGridLayoutManager(2, 1, false);
        hoverGridLayoutManager.p = true;
        recyclerView.setLayoutManager(hoverGridLayoutManager);
        // PictureListAdapterActions with index 2 configures the adapter against this RecyclerView
        // before it is attached; indexes 0 and 1 of the same class are used below as click
        // handlers.
        PictureListAdapterActions adapterActions = new PictureListAdapterActions(this, 2);
        PictureAdapter pictureAdapter = new PictureAdapter();
        adapterActions.setup(pictureAdapter, recyclerView);
        recyclerView.setAdapter(pictureAdapter);
        FragmentPictureListBinding fragmentPictureListBinding5 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding5);
        RecyclerView recyclerView2 = fragmentPictureListBinding5.pictureList;
        Checks.checkNotNullValue(recyclerView2, "pictureList");
        // The adapter is read back from the RecyclerView, and an "add" extra item is appended so
        // the grid carries an add cell; its R.id_2.add child is given a click handler further
        // down. notifyDataSetChanged redraws the grid with it.
        PictureAdapter listAdapter = Extensions.adapterOf(recyclerView2);
        listAdapter.extraItems.add("add");
        listAdapter.notifyDataSetChanged();
        // For an example task both crop and add are drawn at half opacity, yet each still gets its
        // click listener below.
        if (this.taskType != -1) {
            FragmentPictureListBinding fragmentPictureListBinding6 = this.binding;
            Checks.checkNotNull(fragmentPictureListBinding6);
            fragmentPictureListBinding6.crop.setAlpha(0.5f);
            FragmentPictureListBinding fragmentPictureListBinding7 = this.binding;
            Checks.checkNotNull(fragmentPictureListBinding7);
            fragmentPictureListBinding7.crop.setClickable(true);
            FragmentPictureListBinding fragmentPictureListBinding8 = this.binding;
            Checks.checkNotNull(fragmentPictureListBinding8);
            fragmentPictureListBinding8.add.setAlpha(0.5f);
            FragmentPictureListBinding fragmentPictureListBinding9 = this.binding;
            Checks.checkNotNull(fragmentPictureListBinding9);
            fragmentPictureListBinding9.add.setClickable(true);
        }
        // The listener picks its action by the index it is created with
        FragmentPictureListBinding fragmentPictureListBinding10 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding10);
        // Indexes 0 to 7 each select a different action inside PictureListClickListener; changing
        // one index here changes which control triggers which action.
        fragmentPictureListBinding10.back.setOnClickListener(new PictureListClickListener(this, 0));
        FragmentPictureListBinding fragmentPictureListBinding11 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding11);
        fragmentPictureListBinding11.edit.setOnClickListener(new PictureListClickListener(this, 1));
        FragmentPictureListBinding fragmentPictureListBinding12 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding12);
        fragmentPictureListBinding12.cancel.setOnClickListener(new PictureListClickListener(this, 2));
        FragmentPictureListBinding fragmentPictureListBinding13 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding13);
        fragmentPictureListBinding13.selectAll.setOnClickListener(new PictureListClickListener(this, 3));
        FragmentPictureListBinding fragmentPictureListBinding14 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding14);
        fragmentPictureListBinding14.delete.setOnClickListener(new PictureListClickListener(this, 4));
        FragmentPictureListBinding fragmentPictureListBinding15 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding15);
        fragmentPictureListBinding15.crop.setOnClickListener(new PictureListClickListener(this, 5));
        FragmentPictureListBinding fragmentPictureListBinding16 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding16);
        fragmentPictureListBinding16.add.setOnClickListener(new PictureListClickListener(this, 6));
        FragmentPictureListBinding fragmentPictureListBinding17 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding17);
        RecyclerView recyclerView3 = fragmentPictureListBinding17.pictureList;
        Checks.checkNotNullValue(recyclerView3, "pictureList");
        // Inside the grid, clicks on child views with id add go to PictureListAdapterActions index
        // 0, and clicks on views with id item go to index 1.
        Extensions.adapterOf(recyclerView3).onClick(new int[]{R.id_2.add}, new PictureListAdapterActions(this, 0));
        FragmentPictureListBinding fragmentPictureListBinding18 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding18);
        RecyclerView recyclerView4 = fragmentPictureListBinding18.pictureList;
        Checks.checkNotNullValue(recyclerView4, "pictureList");
        Extensions.adapterOf(recyclerView4).onClick(new int[]{R.id_2.item}, new PictureListAdapterActions(this, 1));
        FragmentPictureListBinding fragmentPictureListBinding19 = this.binding;
        Checks.checkNotNull(fragmentPictureListBinding19);
        fragmentPictureListBinding19.export.setOnClickListener(new PictureListClickListener(this, 7));
        OcrViewModel ocrViewModel6 = this.ocrViewModel;
        if (ocrViewModel6 == null) {
            Checks.throwUninitialized("ocrViewModel");
            throw null;
        }
        // Each of the three view model streams gets a PictureListObserver with its own index,
        // registered against the view lifecycle owner rather than the fragment, so the hookup
        // follows each new view.
        ocrViewModel6.pictureChanges.e(getViewLifecycleOwner(), new c1_2(4, new PictureListObserver(this, 0)));
        OcrViewModel ocrViewModel7 = this.ocrViewModel;
        if (ocrViewModel7 == null) {
            Checks.throwUninitialized("ocrViewModel");
            throw null;
        }
        ocrViewModel7.selectionChanges.e(getViewLifecycleOwner(), new c1_2(4, new PictureListObserver(this, 1)));
        OcrViewModel ocrViewModel8 = this.ocrViewModel;
        if (ocrViewModel8 == null) {
            Checks.throwUninitialized("ocrViewModel");
            throw null;
        }
        ocrViewModel8.stateChanges.e(getViewLifecycleOwner(), new c1_2(4, new PictureListObserver(this, 2)));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Checks.checkNotNullValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Tying the callback to the view lifecycle owner means the dispatcher drops it when the
        // view is destroyed, and each new view adds it again.
        requireActivity().getOnBackPressedDispatcher().addCallback(viewLifecycleOwner, this.backPressedCallback);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Checks.checkNotNullValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
        // Started last, after the adapter, listeners and observers exist, in the view lifecycle
        // scope.
        Extensions.launch(Checks.lifecycleScope(viewLifecycleOwner2), null, 0, new PictureListTask(this, null), 3);
    }
}
