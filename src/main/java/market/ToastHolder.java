package market;

import android.os.Bundle;

import event.EventBus;

/**
 * Select-all state of the "PDF from photos" thumbnail grid (true when every picture is ticked);
 * posted as event 3 with a Bundle "isSelectAll", which the creation screen's app.pdf.EventListener
 * turns into the select-all button's label.
 */
public final class ToastHolder {
    public static void setAllSelected(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectAll", value);
        EventBus.getInstance().post(3, bundle);
    }
}
