package app.convert;

import java.util.concurrent.CancellationException;

import l7.FileChooserCallback;
import u9.Continuation;
import u9.SafeContinuation;

import g3.CoroutineResultUtils;

/** Document-file chooser callback; on cancel resumes null or fails with CancellationException. */
public final class CancelListener implements FileChooserCallback {

    /**
     * Fixed at construction; it picks the cancel behaviour rather than recording that a cancel
     * happened.
     */
    public final boolean cancelled;
    public final Continuation continuation;

    public CancelListener(boolean cancelled, SafeContinuation continuation) {
        this.cancelled = cancelled;
        this.continuation = continuation;
    }

    @Override
    public final void onSelected(Object file) {
        String value = (String) file;
        continuation.resumeWith(value);
    }

    @Override
    public final void onCancel() {
        // True cancels the awaiting coroutine; false resumes with null, so the caller must treat
        // null as no file chosen.
        if (cancelled) {
            continuation.resumeWith(CoroutineResultUtils.r(new CancellationException()));
        } else {
            continuation.resumeWith(null);
        }
    }
}
