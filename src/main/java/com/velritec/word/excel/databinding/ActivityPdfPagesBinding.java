/*
 * Inflates activity_pdf_pages and keeps the back, title, save and action text views and the page
 * RecyclerView. The screens using it set the title and action text and may hide save, as the text
 * extraction screen does.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velritec.word.excel.R;

/** View binding of activity_pdf_pages (page delete and page text extraction screens). */
public final class ActivityPdfPagesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView back;
    public final TextView title;
    public final TextView save;
    /**
     * The page grid. The screen sets its layout manager and adapter, not this class.
     */
    public final RecyclerView pageList;
    public final TextView action;

    private ActivityPdfPagesBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        this.back = root.findViewById(R.id.back);
        this.title = root.findViewById(R.id.title);
        this.save = root.findViewById(R.id.save);
        this.pageList = root.findViewById(R.id.pageList);
        this.action = root.findViewById(R.id.action);
    }

    public static ActivityPdfPagesBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root, for example through setContentView.
        return new ActivityPdfPagesBinding(inflater.inflate(R.layout.activity_pdf_pages, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
