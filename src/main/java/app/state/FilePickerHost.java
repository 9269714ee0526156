package app.state;

import androidx.lifecycle.MutableLiveData;

/**
 * A Boolean LiveData (the login pages' agreement tick, VipStatusViewModel.vipStatus).
 */
public final class FilePickerHost extends MutableLiveData<Boolean> {
    public FilePickerHost(Boolean value) {
        super(value);
    }

    public void updateValue(boolean value) {
        setValue(value);
    }
}
