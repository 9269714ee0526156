package app.pdf;

import java.util.ArrayList;
import java.util.List;

import app.listener.Listener;

/**
 * Keeps a list and a mode for Listener and declares no behaviour of its own.
 */
public final class ListCallbackHolder implements Listener {
    public final int mode;
    public final List list;

    public ListCallbackHolder(ArrayList arrayList, int mode) {
        this.mode = mode;
        this.list = arrayList;
    }
}
