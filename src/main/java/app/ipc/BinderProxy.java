/*
 * Wraps a given IBinder so it can be used as a BinderInterface, returning it unchanged from
 * asBinder.
 */
package app.ipc;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {

    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
