/*
 * Binds the dialog_new tree: a LinearLayout root, three FlexboxLayout groups (importTools,
 * newTools, ocrTools), each with a TextView title, and ten LinearLayout entries named as buttons.
 * inflate produces the tree and passes it to bind, which looks up all sixteen IDs in alphabetical
 * field order. bind throws a NullPointerException for the first ID it cannot find, so any later
 * missing IDs are not reported in the same run. When every lookup succeeds, the constructor stores
 * the views in final public fields.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * View binding of R.layout.dialog_new (written by hand: this build has no binding generator).
 */
public final class DialogNewBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Every btn field is a LinearLayout, so the matching IDs in dialog_new must name LinearLayouts
     * or subclasses; a TextView placed under R.id.btnNewDoc, for example, makes bind fail with
     * ClassCastException.
     */
    public final LinearLayout btnImport;
    public final LinearLayout btnNewDoc;
    public final LinearLayout btnNewExcel;
    public final LinearLayout btnNewPdf;
    public final LinearLayout btnNewPpt;
    public final LinearLayout btnOcrDoc;
    public final LinearLayout btnOcrExcel;
    public final LinearLayout btnOcrHand;
    public final LinearLayout btnOcrTxt;
    public final LinearLayout btnWxImport;
    public final TextView importTitle;
    /**
     * Typed as FlexboxLayout from the com.google.android.flexbox library, so the layout must use
     * that class or a subclass for R.id.importTools, and the library must be on the app's
     * classpath; the same holds for newTools and ocrTools.
     */
    public final FlexboxLayout importTools;
    public final TextView newTitle;
    public final FlexboxLayout newTools;
    public final TextView ocrTitle;
    public final FlexboxLayout ocrTools;

    /**
     * Stores the seventeen arguments, root included, exactly as given, with no null or type
     * checks. Presence is verified only in bind, so direct callers must pass real views.
     */
    public DialogNewBinding(LinearLayout rootView, LinearLayout btnImport, LinearLayout btnNewDoc, LinearLayout btnNewExcel, LinearLayout btnNewPdf, LinearLayout btnNewPpt, LinearLayout btnOcrDoc, LinearLayout btnOcrExcel, LinearLayout btnOcrHand, LinearLayout btnOcrTxt, LinearLayout btnWxImport, TextView importTitle, FlexboxLayout importTools, TextView newTitle, FlexboxLayout newTools, TextView ocrTitle, FlexboxLayout ocrTools) {
        this.rootView = rootView;
        this.btnImport = btnImport;
        this.btnNewDoc = btnNewDoc;
        this.btnNewExcel = btnNewExcel;
        this.btnNewPdf = btnNewPdf;
        this.btnNewPpt = btnNewPpt;
        this.btnOcrDoc = btnOcrDoc;
        this.btnOcrExcel = btnOcrExcel;
        this.btnOcrHand = btnOcrHand;
        this.btnOcrTxt = btnOcrTxt;
        this.btnWxImport = btnWxImport;
        this.importTitle = importTitle;
        this.importTools = importTools;
        this.newTitle = newTitle;
        this.newTools = newTools;
        this.ocrTitle = ocrTitle;
        this.ocrTools = ocrTools;
    }

    /**
     * Returns the same object as rootView, already typed as LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so nothing is attached and no layout params are built for the root
     * from a parent.
     */
    public static DialogNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the dialog_new root itself,
     * which is the view bind has to search. Adding it to parent afterwards, only when requested,
     * keeps that true. parent must be non-null whenever attachToParent is true.
     */
    public static DialogNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For a layout missing both btnOcrHand and ocrTools, only btnOcrHand is reported: it is
     * checked first, and the throw ends the method. Messages use getResourceName, which gives the
     * full package:id/name form of the ID.
     */
    public static DialogNewBinding bind(View root) {
        LinearLayout btnImport = ViewBindings.findChildViewById(root, R.id.btnImport);
        if (btnImport == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnImport));
        }
        LinearLayout btnNewDoc = ViewBindings.findChildViewById(root, R.id.btnNewDoc);
        if (btnNewDoc == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnNewDoc));
        }
        LinearLayout btnNewExcel = ViewBindings.findChildViewById(root, R.id.btnNewExcel);
        if (btnNewExcel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnNewExcel));
        }
        LinearLayout btnNewPdf = ViewBindings.findChildViewById(root, R.id.btnNewPdf);
        if (btnNewPdf == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnNewPdf));
        }
        LinearLayout btnNewPpt = ViewBindings.findChildViewById(root, R.id.btnNewPpt);
        if (btnNewPpt == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnNewPpt));
        }
        LinearLayout btnOcrDoc = ViewBindings.findChildViewById(root, R.id.btnOcrDoc);
        if (btnOcrDoc == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnOcrDoc));
        }
        LinearLayout btnOcrExcel = ViewBindings.findChildViewById(root, R.id.btnOcrExcel);
        if (btnOcrExcel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnOcrExcel));
        }
        LinearLayout btnOcrHand = ViewBindings.findChildViewById(root, R.id.btnOcrHand);
        if (btnOcrHand == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnOcrHand));
        }
        LinearLayout btnOcrTxt = ViewBindings.findChildViewById(root, R.id.btnOcrTxt);
        if (btnOcrTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnOcrTxt));
        }
        LinearLayout btnWxImport = ViewBindings.findChildViewById(root, R.id.btnWxImport);
        if (btnWxImport == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnWxImport));
        }
        TextView importTitle = ViewBindings.findChildViewById(root, R.id.importTitle);
        if (importTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.importTitle));
        }
        FlexboxLayout importTools = ViewBindings.findChildViewById(root, R.id.importTools);
        if (importTools == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.importTools));
        }
        TextView newTitle = ViewBindings.findChildViewById(root, R.id.newTitle);
        if (newTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.newTitle));
        }
        FlexboxLayout newTools = ViewBindings.findChildViewById(root, R.id.newTools);
        if (newTools == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.newTools));
        }
        TextView ocrTitle = ViewBindings.findChildViewById(root, R.id.ocrTitle);
        if (ocrTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ocrTitle));
        }
        FlexboxLayout ocrTools = ViewBindings.findChildViewById(root, R.id.ocrTools);
        if (ocrTools == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ocrTools));
        }
        // Arguments must follow the constructor's parameter order exactly. The ten button
        // arguments all share the LinearLayout type, so swapping two of them would still compile
        // and bind the wrong views.
        return new DialogNewBinding((LinearLayout) root, btnImport, btnNewDoc, btnNewExcel, btnNewPdf, btnNewPpt, btnOcrDoc, btnOcrExcel, btnOcrHand, btnOcrTxt, btnWxImport, importTitle, importTools, newTitle, newTools, ocrTitle, ocrTools);
    }
}
