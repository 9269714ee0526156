/*
 * Wraps a checkbox view and creates its CheckBoxHelper only on the first getHolder call, passing
 * the holder itself; later calls return that same instance.
 */
package app.checkbox;

import com.google.android.material.checkbox.b_2;

import widget.CheckBoxHelper;

public final class CheckBoxHolder {

    public final b_2 checkBox;
    public CheckBoxHelper holder;

    public CheckBoxHolder(b_2 checkBox) {
        this.checkBox = checkBox;
    }

    public final CheckBoxHelper getHolder() {
        if (holder == null) {
            holder = new CheckBoxHelper(this);
        }
        return holder;
    }
}
