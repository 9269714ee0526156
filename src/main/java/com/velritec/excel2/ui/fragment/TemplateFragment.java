/*
 * Shows a template browser for one document type. onCreate maps the "type" argument to an index,
 * and onCreateView binds the layout, takes the activity-scoped PaymentViewModel and writes that
 * index into its pendingCount LiveData. onViewCreated may reset sortMode and start a check, sets
 * up the horizontal list and opens search when the input field is tapped. It also observes
 * successMessages, pendingCount and errorMessages through TemplateTabLambda and reports selections
 * on two TabLayouts to TemplateListener. The two static helpers take the fragment and a map keyed
 * by an Integer and fill either the list or the tab and pager pair; they read the binding, so they
 * must run only while the view exists.
 */
package com.velritec.excel2.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.y_2;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velritec.word.excel.R;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import app.flow.PaymentViewModel;

import org.json.JSONObject;

import app.callback.TemplateCallback;

import app.pdf.LiveDataObserverAdapter;
import app.pdf.ListCallbackHolder;

import app.filelist.MultiTypeAdapter;

import app.excel.flow.TemplateTabLambda;
import app.excel.flow.TemplateTabLambdaKt;
import app.excel.flow.TemplateListener;
import app.excel.flow.TemplatePagerAdapter;

import config.AppConfig;

import com.google.android.material.tabs.TabLayoutMediator;

public final class TemplateFragment extends Fragment implements TemplateCallback {
    /**
     * Index of the document type chosen in onCreate, one of 0, 1 or 2; stays 0 when the fragment
     * has no arguments.
     */
    public int selectedType;
    /**
     * Set in onCreateView and cleared in onDestroyView; the static helpers and openSearch go
     * through checkNotNull, so calling them while it is null throws.
     */
    public y_2 binding;
    public PaymentViewModel viewModel;
    public static final int DEFAULT_VALUE = 0;

    public static final void showHotTemplates(
            TemplateFragment that,
            Integer sortType,
            HashMap sources
    ) {
        // A null key or a null map leaves the list as it is.
        if (sortType == null) {
            return;
        } else if (sources == null) {
            return;
        }

        List<Object> itemsBySort = (List) sources.get(sortType);

        // A key with no entry yields an empty list, so the list still gets a new, empty adapter
        // and the earlier items disappear; for example, sources holding only key 0 and sortType 1
        // leave the list blank.
        if (itemsBySort == null) {
            itemsBySort = new ArrayList<Object>();
        }

        // The fragment itself is handed to the adapter, which it can be because it implements
        // TemplateCallback.
        MultiTypeAdapter adapter = new MultiTypeAdapter(itemsBySort, that);

        y_2 localBinding = that.binding;
        Intrinsics.checkNotNull(localBinding);
        RecyclerView recyclerView = (RecyclerView) localBinding.d;
        recyclerView.setAdapter(adapter);
    }

    public static final void showTemplateTabs(
            TemplateFragment fragment,
            Integer sort,
            HashMap into
    ) {
        // A null key or map returns before anything is cleared, so the current tabs and pages
        // stay.
        if (sort == null) {
            return;
        } else if (into == null) {
            return;
        } else {
            List<JSONObject> templates = (List<JSONObject>) into.get(sort);

            y_2 tabBinding = fragment.binding;
            Intrinsics.checkNotNull(tabBinding);
            TabLayout tabLayout = (TabLayout) tabBinding.g;
            // Existing tabs are removed first so that repeated calls do not pile tabs from earlier
            // data on top of each other.
            tabLayout.removeAllTabs();

            ArrayList<String> titleList = new ArrayList<String>();

            // A key with no entry gives null templates and no titles; null entries inside the list
            // are skipped and add no title.
            if (templates != null) {
                for (JSONObject obj : templates) {
                    if (obj == null) {
                        continue;
                    }

                    String title = obj.optString("title");

                    Intrinsics.checkNotNullExpressionValue(
                            title,
                            "optString(...)"
                    );

                    titleList.add(title);
                }
            }

            y_2 pagerBinding = fragment.binding;
            Intrinsics.checkNotNull(pagerBinding);
            ViewPager2 pager = (ViewPager2) pagerBinding.f;

            FragmentManager fm = fragment.getChildFragmentManager();

            Lifecycle lifecycle =
                    fragment.getViewLifecycleOwner().getLifecycle();

            // Built with the child fragment manager and the view's lifecycle, so the page
            // fragments belong to this fragment and are torn down with its view.
            TemplatePagerAdapter adapter =
                    new TemplatePagerAdapter(
                            titleList,
                            templates,
                            sort,
                            fm,
                            lifecycle
                    );

            pager.setAdapter(adapter);

            y_2 topTabBinding = fragment.binding;
            Intrinsics.checkNotNull(topTabBinding);
            TabLayout topTabLayout = (TabLayout) topTabBinding.g;
            y_2 viewPagerBinding = fragment.binding;
            Intrinsics.checkNotNull(viewPagerBinding);
            ViewPager2 viewPager = (ViewPager2) viewPagerBinding.f;

            ListCallbackHolder titleHolder = new ListCallbackHolder(titleList, 3);

            // The mediator labels the tab at each position with the title at the same position in
            // titleList, so the titles must stay in the order of the pages the adapter produces.
            new TabLayoutMediator(topTabLayout, viewPager, (tab, position) -> tab.setText(titleList.get(position))).attach();
        }
    }

    /**
     * Passes the input field and a TabLayout as shared elements named "input" and "docType", so
     * the started activity can run a scene transition for views carrying those transition names.
     */
    public final void openSearch(String searchStr) {
        FragmentActivity requireActivity = requireActivity();

        Pair[] pairs = new Pair[2];

        y_2 localBinding1 = this.binding;
        Intrinsics.checkNotNull(localBinding1);
        pairs[0] = new Pair((EditText) localBinding1.e, "input");

        y_2 localBinding2 = this.binding;
        Intrinsics.checkNotNull(localBinding2);
        pairs[1] = new Pair((TabLayout) localBinding2.c, "docType");

        ActivityOptionsCompat activityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity,
                        pairs
                );

        Intrinsics.checkNotNullExpressionValue(
                activityOptionsCompat,
                "makeSceneTransitionAnimation(...)"
        );

        Context ctx = requireActivity();

        Intrinsics.checkNotNullExpressionValue(ctx, "requireActivity(...)");

        // The target activity is named by a string, so renaming or moving that class is not caught
        // when compiling.
        Intent intent = new Intent().setClassName(ctx, "com.velritec.excel2.ui.activity.TemplateSearchActivity");
        // The input field's click handler calls this with null, so the extra is put with a null
        // value in that case.
        intent.putExtra("searchStr", searchStr);

        ctx.startActivity(intent, activityOptionsCompat.toBundle());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the method changes nothing and selectedType keeps its default 0.
        if (args != null) {
            int type = 0;

            String value = args.getString("type");

            // For example, "excel" gives 1 and "ppt" gives 2, while "word", a missing value or any
            // other string gives 0.
            if (Intrinsics.areEqual(value, "word")) {
                type = 0;
            } else {
                if (Intrinsics.areEqual(value, "excel")) {
                    type = 1;
                } else {
                    if (Intrinsics.areEqual(value, "ppt")) {
                        type = 2;
                    } else {
                        type = 0;
                    }
                }
            }

            this.selectedType = type;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_template, container, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.docType;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.docType);

        if (tabLayout != null) {
            missingId = R.id.hot;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.hot);

            if (recyclerView != null) {
                missingId = R.id.input;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input);

                if (editText != null) {
                    missingId = R.id.pager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);

                    if (viewPager != null) {
                        missingId = R.id.tplType;
                        TabLayout tabLayout2 = (TabLayout) ViewBindings.findChildViewById(view, R.id.tplType);

                        if (tabLayout2 != null) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            this.binding = new y_2(
                                    linearLayout,
                                    tabLayout,
                                    recyclerView,
                                    editText,
                                    viewPager,
                                    tabLayout2,
                                    6
                            );

                            FragmentActivity st = requireActivity();
                            Intrinsics.checkNotNullExpressionValue(st, "requireActivity(...)");

                            // The provider is scoped to the activity, so this model is shared with
                            // the activity's other fragments and outlives this view.
                            PaymentViewModel templateVM = viewModel =
                                    (PaymentViewModel) new ViewModelProvider(st).get(PaymentViewModel.class);
                            Integer type = selectedType;
                            // Writes the type from onCreate into the shared model each time the
                            // view is built; with type "ppt" the value 2 is set here.
                            templateVM.pendingCount.setValue(type);

                            y_2 localBinding = this.binding;
                            Intrinsics.checkNotNull(localBinding);
                            // Reached only when every lookup succeeded, so a returned view always
                            // comes with a complete binding.
                            return localBinding.f();
                        }
                    }
                }
            }
        }

        // missingId still holds the id of the lookup that returned null, and getResourceName turns
        // it into a readable name for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        NullPointerException nullPointerException = new NullPointerException(s);
        throw nullPointerException;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PaymentViewModel currentVM = viewModel;
        if (currentVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateVM");
            throw null;
        }
        // Expects sortMode to hold a number, since a null value would fail on the cast and
        // unboxing. When it is 2, it is set back to 0 before launchTemplateCheck runs, so the
        // stored value is no longer 2 when the check starts.
        if (((Number) currentVM.sortMode.getValue()).intValue() == 2) {
            PaymentViewModel templateVM = viewModel;
            if (templateVM == null) {
                Intrinsics.throwUninitializedPropertyAccessException("templateVM");
                throw null;
            }
            Integer resetType = 0;
            templateVM.sortMode.setValue(resetType);
            TemplateTabLambdaKt.launchTemplateCheck(templateVM);
        }
        y_2 hotBinding = this.binding;
        Intrinsics.checkNotNull(hotBinding);
        RecyclerView recyclerView = (RecyclerView) hotBinding.d;
        requireActivity();
        // Orientation 0 is horizontal, and false keeps the items in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), 0, false));
        // On vivo devices with the flag set, the third doc-type tab is removed
        if (Intrinsics.areEqual(AppContextHolder.MANUFACTURER, "vivo") && AppConfig.vivoTabFix) {
            y_2 docTypeBinding = this.binding;
            Intrinsics.checkNotNull(docTypeBinding);
            TabLayout tabLayout2 = (TabLayout) docTypeBinding.c;
            tabLayout2.removeTabAt(2);
        }

        y_2 localBinding = this.binding;
        Intrinsics.checkNotNull(localBinding);
        ((EditText) localBinding.e).setOnClickListener(v -> openSearch(null));

        PaymentViewModel templateVM1 = viewModel;
        if (templateVM1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateVM");
            throw null;
        }
        MutableLiveData successMessages = templateVM1.successMessages;
        LifecycleOwner owner1 = this.getViewLifecycleOwner();
        TemplateTabLambda lambda1 = new TemplateTabLambda(this, 0);
        // Each of the three observers uses the view lifecycle owner, so none of them receives
        // values after onDestroyView has cleared the binding.
        successMessages.observe(owner1, new LiveDataObserverAdapter(lambda1, 19));

        PaymentViewModel templateVM2 = viewModel;
        if (templateVM2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateVM");
            throw null;
        }
        LifecycleOwner owner2 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner2, "getViewLifecycleOwner(...)");
        TemplateTabLambda lambda2 = new TemplateTabLambda(this, 1);
        LiveDataObserverAdapter observer2 = new LiveDataObserverAdapter(lambda2, 19);
        // pendingCount was set in onCreateView, so this new observer gets that latest value as
        // soon as the view is started.
        templateVM2.pendingCount.observe(owner2, observer2);

        PaymentViewModel templateVM3 = viewModel;
        if (templateVM3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateVM");
            throw null;
        }
        MutableLiveData errorMessages = templateVM3.errorMessages;
        LifecycleOwner owner3 = this.getViewLifecycleOwner();
        TemplateTabLambda lambda3 = new TemplateTabLambda(this, 2);
        errorMessages.observe(owner3, new LiveDataObserverAdapter(lambda3, 19));

        y_2 docTypeTabsBinding = this.binding;
        Intrinsics.checkNotNull(docTypeTabsBinding);
        TabLayout tabLayout = (TabLayout) docTypeTabsBinding.c;
        // Both TabLayouts report to TemplateListener, told apart only by the index: 0 here, 1 on
        // the second one.
        tabLayout.addOnTabSelectedListener(new TemplateListener(0, this));
        y_2 tplTypeBinding = this.binding;
        Intrinsics.checkNotNull(tplTypeBinding);
        TabLayout tabLayout2 = (TabLayout) tplTypeBinding.g;
        tabLayout2.addOnTabSelectedListener(new TemplateListener(1, this));
    }

    /** The template view model (Kotlin helpers read it as templateVM). */
    public final PaymentViewModel getTemplateVM() {
        // Returns null before the first onCreateView, while onViewCreated throws instead of
        // reading a missing model.
        return viewModel;
    }
}
