/*
 * Suspension state for ToastHolder.resolveUri. invokeSuspend stores the resumed value, sets the
 * top bit of label, and re-enters resolveUri with this object in place of its two arguments.
 */
package app.util;

import app.toast.ToastHolder;

public final class ResolveContinuation extends w9.c_2 {

    public Object savedState;
    public Object result;
    public int label;
    public final ToastHolder owner;

    public ResolveContinuation(ToastHolder owner, u9.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.resolveUri(null, null, this);
    }
}
