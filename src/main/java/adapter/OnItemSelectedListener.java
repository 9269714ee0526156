package adapter;

/** Told the item picked in a list (VipAdapter -> LayoutHeightListener). */
public interface OnItemSelectedListener {
    void onItemSelected(Object item);
}
