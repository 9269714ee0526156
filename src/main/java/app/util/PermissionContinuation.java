/*
 * Suspension state for ToastHolder.resolveFragmentUri. Fields for a saved owner, fragment, uri,
 * name and step sit beside result and label. invokeSuspend stores the resumed value, sets label's
 * top bit and re-enters resolveFragmentUri with this object in place of its two arguments.
 */
package app.util;

import android.net.Uri;

import androidx.fragment.app.e0_2;

import app.toast.ToastHolder;

public final class PermissionContinuation extends w9.c_2 {

    public ToastHolder savedOwner;
    public e0_2 fragment;
    public Uri uri;
    public String name;
    public int step;
    public Object result;
    public int label;
    public final ToastHolder owner;

    public PermissionContinuation(ToastHolder owner, u9.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.resolveFragmentUri(null, null, this);
    }
}
