/*
 * Pairs a DialogCallback with an int kind under the ResultListener type and declares no methods of
 * its own.
 */
package app.dialog;

import callbacks.DialogCallback;

public final class DialogCallbackWrapper implements ResultListener {
    public final int kind;
    public final DialogCallback callback;

    public DialogCallbackWrapper(DialogCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

}
