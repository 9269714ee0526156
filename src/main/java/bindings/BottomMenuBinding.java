package bindings;

import android.view.View;

/**
 * View binding of R.layout.fragment_pdf_preview (the PDF maker's preview step): root (FrameLayout),
 * msg (status text), recycler (the rendered pages).
 */
public final class BottomMenuBinding {
    public final View root;
    public final View msg;
    public final View recycler;

    public BottomMenuBinding(View root, View msg, View recycler, int kind, int flags) {
        this.root = root;
        this.msg = msg;
        this.recycler = recycler;
    }
}
