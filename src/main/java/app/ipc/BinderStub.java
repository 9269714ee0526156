/*
 * Abstract Binder base implementing BinderInterface, with a transaction code constant of 0.
 */
package app.ipc;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {

    public static final int DEFAULT_TRANSACTION = 0;

}
