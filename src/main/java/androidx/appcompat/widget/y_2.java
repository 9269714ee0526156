package androidx.appcompat.widget;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * Hand-made view binding shared by several layouts (not an AppCompat class). Forms so far:
 * b(View) binds item_guide_vip (c tag, d title, e price, g unit); (root, c, d, e, f, g, 6) binds
 * fragment_template (c docType, d hot, e input, f pager, g tplType). f() is the root view.
 */
public final class y_2 {
    public final View root;
    public View c;
    public View d;
    public View e;
    public View f;
    public View g;

    public y_2(View root, View c, View d, View e, View f, View g, int kind) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /** Binds an item_guide_vip include (tag, title, price, unit). */
    public static y_2 b(View view) {
        int id = R.id.tag;
        View tag = ViewBindings.findChildViewById(view, id);
        if (tag != null) {
            id = R.id.title;
            View title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.price;
                View price = ViewBindings.findChildViewById(view, id);
                if (price != null) {
                    id = R.id.unit;
                    View unit = ViewBindings.findChildViewById(view, id);
                    if (unit != null) {
                        return new y_2(view, tag, title, price, null, unit, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public View f() {
        return root;
    }
}
