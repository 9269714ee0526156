/*
 * Wraps a given IBinder so it can be used as a ServiceInterface, returning it unchanged from
 * asBinder.
 */
package app.service;

import android.os.IBinder;

public final class ServiceProxy implements ServiceInterface {

    public final IBinder binder;

    public ServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
