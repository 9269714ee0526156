package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velritec.word.excel.R;

/**
 * View binding of activity_pdf_merge (written by hand in the generator's shape). paging.UiCallback
 * kind 7 reads the list as divider, the empty hint as selectedYearStyle and the merge button as
 * yearStyle: those names are getters here.
 */
public final class ActivityPdfMergeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView back;
    public final TextView addFile;
    public final RecyclerView fileList;
    public final TextView emptyAdd;
    public final TextView merge;

    private ActivityPdfMergeBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.back = root.findViewById(R.id.back);
        this.addFile = root.findViewById(R.id.addFile);
        this.fileList = root.findViewById(R.id.fileList);
        this.emptyAdd = root.findViewById(R.id.emptyAdd);
        this.merge = root.findViewById(R.id.merge);
    }

    public static ActivityPdfMergeBinding inflate(LayoutInflater inflater) {
        return new ActivityPdfMergeBinding(inflater.inflate(R.layout.activity_pdf_merge, null, false));
    }

    public View getDivider() {
        return fileList;
    }

    public View getSelectedYearStyle() {
        return emptyAdd;
    }

    public View getYearStyle() {
        return merge;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
