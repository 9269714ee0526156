package app.dialog;

import callbacks.ConsentCallback;

/**
 * After the picker's media rescan (the kind-3 role of app.camera.control.CallbackDispatcher):
 * reloads the directory the picker shows at that moment.
 */
public final class RescanDoneCallback implements ConsentCallback {
    public final FilePickerDialog picker;

    public RescanDoneCallback(FilePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onSuccess(Object value) {
        picker.requestPermission(picker.pathAdapterHelper.selectedIndex);
    }

    @Override
    public void onFailure(Object value) {
    }
}
