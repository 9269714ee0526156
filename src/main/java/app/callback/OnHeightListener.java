package app.callback;

/** Told the height/offset MyScrollView reports (scroll.ScrollListener is the same interface). */
public interface OnHeightListener {
    void onHeightChanged(int height);
}
