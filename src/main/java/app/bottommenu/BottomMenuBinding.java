package app.bottommenu;

import android.view.View;

/**
 * View binding of R.layout.dialog_bottom_menu: root, btnGroup (the rows), cancel.
 */
public final class BottomMenuBinding {
    public final View root;
    public final View btnGroup;
    public final View cancel;

    public BottomMenuBinding(View root, View btnGroup, View cancel) {
        this.root = root;
        this.btnGroup = btnGroup;
        this.cancel = cancel;
    }
}
