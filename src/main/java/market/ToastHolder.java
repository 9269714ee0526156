package market;

import androidx.lifecycle.MutableLiveData;

/**
 * Select-all state of the "PDF from photos" thumbnail grid (true when every picture is ticked);
 * the creation screen's select-all button observes allSelected.
 */
public final class ToastHolder {
    public static final MutableLiveData<Boolean> allSelected = new MutableLiveData<>(false);

    public static void setAllSelected(boolean value) {
        allSelected.postValue(value);
    }
}
