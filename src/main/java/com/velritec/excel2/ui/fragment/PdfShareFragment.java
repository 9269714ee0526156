/*
 * Builds a PDF share screen with a file-name field and three size buttons, and takes its
 * PdfViewModel from the host activity's ViewModelProvider, so that state is shared with the
 * activity's other screens. onCreateView must run first, because onViewCreated reads the binding
 * and view model it sets. onViewCreated fills the name from the model, gives each button its own
 * PdfShareClickListener index, observes quality for the view's lifetime and sends name edits to a
 * MultiTextWatcher. onDestroyView drops the binding.
 */
package com.velritec.excel2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import paging.GuideBinding;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.ViewModelProvider;

import app.flow.PdfViewModel;

import app.pdf.LiveDataObserverAdapter;
import app.pdf.MultiTextWatcher;

import app.excel.flow.PdfShareClickListener;

import paging.UiCallback;

public final class PdfShareFragment extends BaseFragment {

    /**
     * Set in onCreateView from the activity-scoped provider, so every fragment of the same
     * activity that asks for PdfViewModel gets this same instance.
     */
    public PdfViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView; every read goes through checkNotNull,
     * so a read outside that window throws at once.
     */
    public GuideBinding binding;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_pdf_share, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.fileName;
        EditText findViewById = (EditText) ViewBindings.findChildViewById(inflate, R.id.fileName);

        // Each lookup runs only if the previous one succeeded, and missingId is moved forward
        // first, so the error names the first absent view; with large found but middle missing,
        // the message names middle.
        if (findViewById != null) {
            missingId = R.id.large;
            TextView largeButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.large);

            if (largeButton != null) {
                missingId = R.id.middle;
                TextView middleButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.middle);

                if (middleButton != null) {
                    missingId = R.id.small;
                    TextView smallButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.small);

                    if (smallButton != null) {
                        FrameLayout frameLayout = (FrameLayout) inflate;
                        binding = new GuideBinding(
                                frameLayout,
                                findViewById,
                                largeButton,
                                middleButton,
                                smallButton,
                                8
                        );
                        FragmentActivity requireActivity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        // Assigned only on the success path, after the binding exists; if a view
                        // is missing, the exception leaves viewModel unset.
                        viewModel = (PdfViewModel) new ViewModelProvider(
                                requireActivity
                        ).get(PdfViewModel.class);
                        GuideBinding binding1 = binding;
                        Intrinsics.checkNotNull(binding1);
                        return binding1.getRoot();
                    }
                }
            }
        }

        String s = "Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(missingId)
        );
        NullPointerException nullPointerException = new NullPointerException(s);
        throw nullPointerException;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the old view tree; the observer bound to the view
        // lifecycle in onViewCreated stops at the same point.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        GuideBinding binding2 = binding;
        Intrinsics.checkNotNull(binding2);
        EditText editText = (EditText) binding2.fileNameInput;
        PdfViewModel pdfViewModel = viewModel;
        if (pdfViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
            throw null;
        } else {
            // The name is set before the text watcher is attached at the end, so this programmatic
            // setText is not reported to it.
            editText.setText(pdfViewModel.getFileName());
            GuideBinding binding3 = binding;
            Intrinsics.checkNotNull(binding3);
            TextView textView = (TextView) binding3.largeButton;
            int i = 0;
            // The three buttons share one listener class and differ only by index: large 0, middle
            // 1, small 2.
            textView.setOnClickListener(new PdfShareClickListener(this, i));
            GuideBinding binding4 = binding;
            Intrinsics.checkNotNull(binding4);
            TextView textView2 = (TextView) binding4.middleButton;
            textView2.setOnClickListener(new PdfShareClickListener(this, 1));
            GuideBinding binding5 = binding;
            Intrinsics.checkNotNull(binding5);
            TextView textView3 = (TextView) binding5.smallButton;
            textView3.setOnClickListener(new PdfShareClickListener(this, 2));
            PdfViewModel pdfViewModel2 = viewModel;
            if (pdfViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdfCreationViewModel");
                throw null;
            } else {
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                // Observed with the view's lifecycle owner rather than the fragment, so quality
                // updates arrive only while the view exists and the binding is non-null.
                UiCallback callback = new UiCallback(15, this);
                LiveDataObserverAdapter observer = new LiveDataObserverAdapter(callback, 18);
                pdfViewModel2.getQuality().observe(viewLifecycleOwner, observer);

                GuideBinding binding7 = binding;
                Intrinsics.checkNotNull(binding7);
                EditText editText2 = (EditText) binding7.fileNameInput;
                Intrinsics.checkNotNullExpressionValue(editText2, "fileName");
                editText2.addTextChangedListener(new MultiTextWatcher(2, this));
            }
        }
    }

}
