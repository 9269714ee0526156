/*
 * Suspension state for ToastHolder.readDescriptor. The descriptor field holds a
 * ParcelFileDescriptor beside the result and label, and invokeSuspend stores the resumed value,
 * sets label's top bit and re-enters readDescriptor with this object.
 */
package app.util;

import android.os.ParcelFileDescriptor;

import app.toast.ToastHolder;

public final class DescriptorContinuation extends w9.c_2 {
    public ParcelFileDescriptor descriptor;
    public Object result;
    public int label;
    public final ToastHolder owner;

    public DescriptorContinuation(ToastHolder owner, u9.e_2 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.readDescriptor(null, this);
    }
}
