/*
 * Turns a file-chooser result into a coroutine resume. A chosen file resumes with its value cast
 * to String. A cancel either fails the coroutine with CancellationException or resumes null,
 * depending on the cancelled flag.
 */
package app.convert;

import java.util.concurrent.CancellationException;

import app.callback.FileChooserCallback;
import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

/** Document-file chooser callback; on cancel resumes null or fails with CancellationException. */
public final class CancelListener implements FileChooserCallback {

    public final boolean cancelled;
    public final Continuation continuation;

    public CancelListener(boolean cancelled, Continuation continuation) {
        this.cancelled = cancelled;
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object file) {
        // The cast throws ClassCastException when the chooser passes anything other than a String
        // or null.
        String value = (String) file;
        continuation.resumeWith(value);
    }

    @Override
    public final void onCancel() {
        if (cancelled) {
            continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
        } else {
            continuation.resumeWith(null);
        }
    }
}
