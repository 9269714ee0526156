/*
 * Continuation that stores a resumed result, sets a flag and re-enters the owner's startIfAllowed.
 */
package app.util;

import toasts.ToastHolder;
import coroutines.Continuation;
import continuations.ContinuationImpl;

public final class ReadStateContinuation extends ContinuationImpl {
    public Object arg1;
    public Object arg2;
    public Object result;
    public final ToastHolder owner;
    public int stateFlags;

    public ReadStateContinuation(ToastHolder toastHolder, Continuation continuation) {
        super(continuation);
        this.owner = toastHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is kept in a field because startIfAllowed receives only this continuation and
        // two nulls.
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and leaves the lower flag bits intact.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.startIfAllowed(null, null, this);
    }
}
