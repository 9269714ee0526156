/*
 * Inflates activity_pdf_creation and holds its views in final fields. These are five tabs (layout,
 * cover, photo, preview and share), each kept as a container, an icon and a text. Then come the
 * back and next buttons, the photo panel with its actions and options rows, and the share panel.
 * Last are the select-all, delete, add-photo and share buttons. Every lookup runs once in the
 * constructor, so screens use the fields directly instead of searching the view tree again.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velritec.word.excel.R;

/** View binding of activity_pdf_creation (written by hand in the shape the binding generator gives). */
public final class ActivityPdfCreationBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Each of the five tab groups follows the same pattern: a LinearLayout container, then its
     * ImageView icon and its TextView label.
     */
    public final LinearLayout layoutTab;
    public final ImageView layoutIcon;
    public final TextView layoutText;
    public final LinearLayout coverTab;
    public final ImageView coverIcon;
    public final TextView coverText;
    public final LinearLayout photoTab;
    public final ImageView photoIcon;
    public final TextView photoText;
    public final LinearLayout previewTab;
    public final ImageView previewIcon;
    public final TextView previewText;
    public final LinearLayout shareTab;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final TextView backButton;
    public final TextView nextButton;
    public final LinearLayout photoPanel;
    public final LinearLayout photoActions;
    public final LinearLayout photoOptions;
    public final LinearLayout sharePanel;
    public final TextView btnSelectAll;
    public final TextView btnDelete;
    public final TextView btnAddPhoto;
    public final TextView btnShare;

    private ActivityPdfCreationBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        // findViewById is generic, so each result is cast to its field's type on assignment. A
        // view of the wrong class throws ClassCastException, and an id absent from the layout
        // leaves the field null.
        this.layoutTab = root.findViewById(R.id.layoutTab);
        this.layoutIcon = root.findViewById(R.id.layoutIcon);
        this.layoutText = root.findViewById(R.id.layoutText);
        this.coverTab = root.findViewById(R.id.coverTab);
        this.coverIcon = root.findViewById(R.id.coverIcon);
        this.coverText = root.findViewById(R.id.coverText);
        this.photoTab = root.findViewById(R.id.photoTab);
        this.photoIcon = root.findViewById(R.id.photoIcon);
        this.photoText = root.findViewById(R.id.photoText);
        this.previewTab = root.findViewById(R.id.previewTab);
        this.previewIcon = root.findViewById(R.id.previewIcon);
        this.previewText = root.findViewById(R.id.previewText);
        this.shareTab = root.findViewById(R.id.shareTab);
        this.shareIcon = root.findViewById(R.id.shareIcon);
        this.shareText = root.findViewById(R.id.shareText);
        this.backButton = root.findViewById(R.id.backButton);
        this.nextButton = root.findViewById(R.id.nextButton);
        this.photoPanel = root.findViewById(R.id.photoPanel);
        this.photoActions = root.findViewById(R.id.photoActions);
        this.photoOptions = root.findViewById(R.id.photoOptions);
        this.sharePanel = root.findViewById(R.id.sharePanel);
        this.btnSelectAll = root.findViewById(R.id.btnSelectAll);
        this.btnDelete = root.findViewById(R.id.btnDelete);
        this.btnAddPhoto = root.findViewById(R.id.btnAddPhoto);
        this.btnShare = root.findViewById(R.id.btnShare);
    }

    public static ActivityPdfCreationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the returned root itself.
        return new ActivityPdfCreationBinding(inflater.inflate(R.layout.activity_pdf_creation, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
