/*
 * Continuation that stores a resumed result, sets a flag bit and re-enters the owner's
 * startIfOwnedWithTint.
 */
package app.util;

import java.io.Closeable;

import pdf.PdfDocument;
import toasts.ToastHolder;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class RetainedStateContinuation extends ContinuationImpl {
    public Object data;
    public Closeable closeable;
    public PdfDocument reader;
    public Object result;
    public final ToastHolder owner;
    public int stateFlags;

    public RetainedStateContinuation(ToastHolder toastHolder, Continuation continuation) {
        super(continuation);
        this.owner = toastHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept in a field because the owner's method is re-entered with only this continuation and
        // two nulls.
        this.result = obj;
        // Sets only the top bit, so lower bits of stateFlags are preserved.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.startIfOwnedWithTint(null, null, this);
    }
}
