/*
 * Inflates activity_main and keeps the root container and four tabs: home, doc, template and mine.
 * Each tab is held as its LinearLayout, its icon and its label, plus one add image. All lookups
 * happen once in the constructor. Screens then read the fields directly.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velritec.word.excel.R;

/** View binding of activity_main (written by hand in the shape the binding generator gives). */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Despite its name, this is the layout root itself, and getRoot returns it.
     */
    public final LinearLayout container;
    public final LinearLayout homeTab;
    public final ImageView homeIcon;
    public final TextView homeLabel;
    public final LinearLayout docTab;
    public final ImageView docIcon;
    public final TextView docLabel;
    public final ImageView add;
    public final LinearLayout templateTab;
    public final ImageView templateIcon;
    public final TextView templateLabel;
    public final LinearLayout mineTab;
    public final ImageView mineIcon;
    public final TextView mineLabel;

    private ActivityMainBinding(View root) {
        // The cast throws ClassCastException if the root of activity_main is not a LinearLayout.
        this.container = (LinearLayout) root;
        // Each lookup searches the whole inflated tree. An id missing from the layout leaves its
        // field null, with no error at this point.
        this.homeTab = root.findViewById(R.id.homeTab);
        this.homeIcon = root.findViewById(R.id.homeIcon);
        this.homeLabel = root.findViewById(R.id.homeLabel);
        this.docTab = root.findViewById(R.id.docTab);
        this.docIcon = root.findViewById(R.id.docIcon);
        this.docLabel = root.findViewById(R.id.docLabel);
        this.add = root.findViewById(R.id.add);
        this.templateTab = root.findViewById(R.id.templateTab);
        this.templateIcon = root.findViewById(R.id.templateIcon);
        this.templateLabel = root.findViewById(R.id.templateLabel);
        this.mineTab = root.findViewById(R.id.mineTab);
        this.mineIcon = root.findViewById(R.id.mineIcon);
        this.mineLabel = root.findViewById(R.id.mineLabel);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given and the root is not attached, so the caller attaches it, for example
        // through setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
