/*
 * Holds a fixed set of views under two sets of names: mutable positional Object fields and final
 * role-named fields that point to the same objects. The constructor assigns each view to both
 * sets, so first and dayStyle, label and nullImport, and last, divider and recycler start out as
 * the same instances. After that, only the positional fields can be reassigned. getRoot gives the
 * root group typed as a LinearLayout.
 */
package camera.capture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;








public final class MaterialCalendarStyle {
    public final int variant;
    public final Object root;
    public Object label;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object last;
    /** The binding role's names for the same views (fragment_pdf_photo / dialog_respond_issues). */
    public final View dayStyle;
    public final View selectedDayStyle;
    public final ImageView todayStyle;
    public final ImageView headImg;
    public final View yearStyle;
    public final View selectedYearStyle;
    public final View divider;
    public final TextView nullImport;
    public final View recycler;

    public MaterialCalendarStyle(ViewGroup group, View view, View view1, View view2, View view3, View view4,
            TextView view5, View view6, int variant) {
        this.variant = variant;
        this.root = group;
        this.first = view;
        this.second = view1;
        this.third = view2;
        this.fourth = view3;
        this.fifth = view4;
        this.label = view5;
        this.last = view6;
        this.dayStyle = view;
        this.selectedDayStyle = view1;
        // Only view2 is checked for the ImageView type; any other View makes both todayStyle and
        // headImg null instead of causing a cast error.
        this.todayStyle = view2 instanceof ImageView ? (ImageView) view2 : null;
        this.headImg = this.todayStyle;
        this.yearStyle = view3;
        this.selectedYearStyle = view4;
        this.divider = view6;
        this.nullImport = view5;
        this.recycler = view6;
    }

    public final LinearLayout getRoot() {
        int variant = this.variant;
        Object root = this.root;
        // Each variant casts the root the same way, so a root that is not a LinearLayout throws
        // ClassCastException whatever the variant.
        switch (variant) {
            case 2:
                return (LinearLayout) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }
}
