/*
 * Shows a set of document tools and turns a tap on each into a ToolsClickListener call. onAttach
 * requires the host context to implement ToolsCallback and keeps it in callback. onCreateView
 * checks that 22 views exist in the inflated layout, throws on the first one absent, and stores
 * the root and 19 of them in a ToolsBinding. onViewCreated then gives each of those 19 views a
 * listener carrying the fragment and its own index from 0 to 18.
 */
package com.velritec.excel2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.velritec.word.excel.R;

import g3.Intrinsics;

import ja.ViewBindings;

import bindings.ToolsBinding;

import app.callback.ToolsCallback;

import app.excel.flow.ToolsClickListener;

public final class ToolsFragment extends Fragment {
    /**
     * Filled in by onCreateView; each use in onViewCreated checks it for null first.
     */
    public ToolsBinding binding;
    /**
     * The host seen as a ToolsCallback, set in onAttach, which the fragment lifecycle runs before
     * onCreateView and onViewCreated, so it is already set when the listeners are created.
     */
    public ToolsCallback callback;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onAttach(Context context) {
        // The context must not be null and must implement ToolsCallback; the cast below throws
        // ClassCastException for any other host, which stops the attach.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.callback = (ToolsCallback) context;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching to container, as a fragment's view is added by the framework.
        View inflate = inflater.inflate(R.layout.fragment_tools, container, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.btnVip;
        // btnVip is only checked for presence; it is not passed to ToolsBinding and gets no
        // listener.
        ImageView btnVip = (ImageView) ViewBindings.findChildViewById(R.id.btnVip, inflate);

        if (btnVip != null) {
            missingId = R.id.excel2pdf;
            LinearLayout excel2pdf = (LinearLayout) ViewBindings.findChildViewById(R.id.excel2pdf, inflate);

            if (excel2pdf != null) {
                missingId = R.id.ocrDoc;
                LinearLayout ocrDoc = (LinearLayout) ViewBindings.findChildViewById(R.id.ocrDoc, inflate);

                if (ocrDoc != null) {
                    missingId = R.id.ocrExcel;
                    LinearLayout ocrExcel = (LinearLayout) ViewBindings.findChildViewById(R.id.ocrExcel, inflate);

                    if (ocrExcel != null) {
                        missingId = R.id.ocrHand;
                        LinearLayout ocrHand = (LinearLayout) ViewBindings.findChildViewById(R.id.ocrHand, inflate);

                        if (ocrHand != null) {
                            missingId = R.id.ocrTxt;
                            LinearLayout ocrTxt = (LinearLayout) ViewBindings.findChildViewById(R.id.ocrTxt, inflate);

                            if (ocrTxt != null) {
                                missingId = R.id.pdf2excel;
                                LinearLayout pdf2excel = (LinearLayout) ViewBindings.findChildViewById(R.id.pdf2excel, inflate);

                                if (pdf2excel != null) {
                                    missingId = R.id.pdf2img;
                                    LinearLayout pdf2img = (LinearLayout) ViewBindings.findChildViewById(R.id.pdf2img, inflate);

                                    if (pdf2img != null) {
                                        missingId = R.id.pdf2ppt;
                                        LinearLayout pdf2ppt = (LinearLayout) ViewBindings.findChildViewById(R.id.pdf2ppt, inflate);

                                        if (pdf2ppt != null) {
                                            missingId = R.id.pdf2txt;
                                            LinearLayout pdf2txt = (LinearLayout) ViewBindings.findChildViewById(R.id.pdf2txt, inflate);

                                            if (pdf2txt != null) {
                                                missingId = R.id.pdf2word;
                                                LinearLayout pdf2word = (LinearLayout) ViewBindings.findChildViewById(R.id.pdf2word, inflate);

                                                if (pdf2word != null) {
                                                    missingId = R.id.pdfCreation;
                                                    LinearLayout pdfCreation = (LinearLayout) ViewBindings.findChildViewById(R.id.pdfCreation, inflate);

                                                    if (pdfCreation != null) {
                                                        missingId = R.id.pdfLock;
                                                        LinearLayout pdfLock = (LinearLayout) ViewBindings.findChildViewById(R.id.pdfLock, inflate);

                                                        if (pdfLock != null) {
                                                            missingId = R.id.pdfMerge;
                                                            LinearLayout pdfMerge = (LinearLayout) ViewBindings.findChildViewById(R.id.pdfMerge, inflate);

                                                            if (pdfMerge != null) {
                                                                missingId = R.id.pdfOcr;
                                                                LinearLayout pdfOcr = (LinearLayout) ViewBindings.findChildViewById(R.id.pdfOcr, inflate);

                                                                if (pdfOcr != null) {
                                                                    missingId = R.id.pdfPageDelete;
                                                                    LinearLayout pdfPageDelete = (LinearLayout) ViewBindings.findChildViewById(R.id.pdfPageDelete, inflate);

                                                                    if (pdfPageDelete != null) {
                                                                        missingId = R.id.pdfUnlock;
                                                                        LinearLayout pdfUnlock = (LinearLayout) ViewBindings.findChildViewById(R.id.pdfUnlock, inflate);

                                                                        if (pdfUnlock != null) {
                                                                            missingId = R.id.ppt2pdf;
                                                                            LinearLayout ppt2pdf = (LinearLayout) ViewBindings.findChildViewById(R.id.ppt2pdf, inflate);

                                                                            if (ppt2pdf != null) {
                                                                                missingId = R.id.toPdfBottom;
                                                                                // Fetched as a plain View, so any view type with
                                                                                // this id passes; like btnVip and toPdfTools it is
                                                                                // only checked, not stored.
                                                                                View toPdfBottom = ViewBindings.findChildViewById(R.id.toPdfBottom, inflate);

                                                                                if (toPdfBottom != null) {
                                                                                    missingId = R.id.toPdfTools;
                                                                                    // From here on the id is read back from missingId,
                                                                                    // which already holds the value just assigned, so
                                                                                    // the lookup and the error message always refer to
                                                                                    // the same id.
                                                                                    FlexboxLayout toPdfTools = (FlexboxLayout) ViewBindings.findChildViewById(missingId, inflate);

                                                                                    if (toPdfTools != null) {
                                                                                        missingId = R.id.txt2pdf;
                                                                                        LinearLayout txt2pdf = (LinearLayout) ViewBindings.findChildViewById(missingId, inflate);

                                                                                        if (txt2pdf != null) {
                                                                                            missingId = R.id.word2pdf;
                                                                                            LinearLayout word2pdf = (LinearLayout) ViewBindings.findChildViewById(missingId, inflate);

                                                                                            if (word2pdf != null) {
                                                                                                // The root is cast to LinearLayout, so the layout's
                                                                                                // top element has to be one.
                                                                                                LinearLayout root = (LinearLayout) inflate;
                                                                                                // The binding receives the root and then the 19 tool
                                                                                                // views in this order; btnVip, toPdfBottom and
                                                                                                // toPdfTools are left out.
                                                                                                binding = new ToolsBinding(root, excel2pdf, ocrDoc, ocrExcel, ocrHand, ocrTxt, pdf2excel, pdf2img, pdf2ppt, pdf2txt, pdf2word, pdfCreation, pdfLock, pdfMerge, pdfOcr, pdfPageDelete, pdfUnlock, ppt2pdf, txt2pdf, word2pdf);
                                                                                                // Reached only when all 22 lookups succeeded.
                                                                                                return (View) root;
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // resource name, so the message reads as the view's name.
        String s = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        NullPointerException nullPointerException = new NullPointerException(s);
        throw nullPointerException;
    }

    /**
     * Must run after onCreateView, since every step reads the binding that onCreateView set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ToolsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Each view gets a distinct index: ocrDoc 0, word2pdf 1, excel2pdf 2, ppt2pdf 3, txt2pdf
        // 4, pdfLock 5, pdfUnlock 6, pdfMerge 7, pdfPageDelete 8, pdfOcr 9, ocrExcel 10, ocrTxt
        // 11, ocrHand 12, pdf2word 13, pdf2excel 14, pdf2ppt 15, pdf2img 16, pdf2txt 17 and
        // pdfCreation 18.
        int index = 0;
        binding.ocrDoc.setOnClickListener(new ToolsClickListener(this, index));
        ToolsBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        // The index belongs to the view, not to its place in this sequence; ocrExcel is wired
        // second but gets 10, so reordering these statements changes nothing, while changing a
        // number changes which index that view's listener carries.
        ToolsClickListener listener1 = new ToolsClickListener(this, 10);
        binding1.ocrExcel.setOnClickListener((View.OnClickListener) listener1);
        ToolsBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ToolsClickListener listener2 = new ToolsClickListener(this, 11);
        binding2.ocrTxt.setOnClickListener((View.OnClickListener) listener2);
        ToolsBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ToolsClickListener listener3 = new ToolsClickListener(this, 12);
        binding3.ocrHand.setOnClickListener((View.OnClickListener) listener3);
        ToolsBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ToolsClickListener listener4 = new ToolsClickListener(this, 13);
        // The four PDF conversion views pdf2word, pdf2excel, pdf2ppt and pdf2txt take 13, 14, 15
        // and 17, with pdf2img taking 16 between them.
        binding4.pdf2word.setOnClickListener((View.OnClickListener) listener4);
        ToolsBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ToolsClickListener listener5 = new ToolsClickListener(this, 14);
        binding5.pdf2excel.setOnClickListener((View.OnClickListener) listener5);
        ToolsBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        ToolsClickListener listener6 = new ToolsClickListener(this, 15);
        binding6.pdf2ppt.setOnClickListener((View.OnClickListener) listener6);
        ToolsBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ToolsClickListener listener7 = new ToolsClickListener(this, 16);
        binding7.pdf2img.setOnClickListener((View.OnClickListener) listener7);
        ToolsBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        ToolsClickListener listener8 = new ToolsClickListener(this, 17);
        binding8.pdf2txt.setOnClickListener((View.OnClickListener) listener8);
        ToolsBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        ToolsClickListener listener9 = new ToolsClickListener(this, 18);
        // pdfCreation takes 18, the highest index, which closes the run that began at 10 with
        // ocrExcel.
        binding9.pdfCreation.setOnClickListener((View.OnClickListener) listener9);
        ToolsBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        ToolsClickListener listener10 = new ToolsClickListener(this, 1);
        // The second run starts here: word2pdf takes 1, and the following eight views take 2 to 9
        // in the order they are wired.
        binding10.word2pdf.setOnClickListener((View.OnClickListener) listener10);
        ToolsBinding binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        ToolsClickListener listener11 = new ToolsClickListener(this, 2);
        binding11.excel2pdf.setOnClickListener((View.OnClickListener) listener11);
        ToolsBinding binding12 = this.binding;
        Intrinsics.checkNotNull(binding12);
        ToolsClickListener listener12 = new ToolsClickListener(this, 3);
        binding12.ppt2pdf.setOnClickListener((View.OnClickListener) listener12);
        ToolsBinding binding13 = this.binding;
        Intrinsics.checkNotNull(binding13);
        ToolsClickListener listener13 = new ToolsClickListener(this, 4);
        binding13.txt2pdf.setOnClickListener((View.OnClickListener) listener13);
        ToolsBinding binding14 = this.binding;
        Intrinsics.checkNotNull(binding14);
        ToolsClickListener listener14 = new ToolsClickListener(this, 5);
        // The lock, unlock, merge and page-delete views take 5, 6, 7 and 8, one listener each.
        binding14.pdfLock.setOnClickListener((View.OnClickListener) listener14);
        ToolsBinding binding15 = this.binding;
        Intrinsics.checkNotNull(binding15);
        ToolsClickListener listener15 = new ToolsClickListener(this, 6);
        binding15.pdfUnlock.setOnClickListener((View.OnClickListener) listener15);
        ToolsBinding binding16 = this.binding;
        Intrinsics.checkNotNull(binding16);
        ToolsClickListener listener16 = new ToolsClickListener(this, 7);
        binding16.pdfMerge.setOnClickListener((View.OnClickListener) listener16);
        ToolsBinding binding17 = this.binding;
        Intrinsics.checkNotNull(binding17);
        ToolsClickListener listener17 = new ToolsClickListener(this, 8);
        binding17.pdfPageDelete.setOnClickListener((View.OnClickListener) listener17);
        ToolsBinding binding18 = this.binding;
        Intrinsics.checkNotNull(binding18);
        ToolsClickListener listener18 = new ToolsClickListener(this, 9);
        // The last listener, pdfOcr with index 9; together with ocrDoc at 0 and the runs 1 to 8
        // and 10 to 18, every index from 0 to 18 is used exactly once.
        binding18.pdfOcr.setOnClickListener((View.OnClickListener) listener18);
    }
}
