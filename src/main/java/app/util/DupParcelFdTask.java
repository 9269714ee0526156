/*
 * Runs ParcelFileDescriptor.dup on a stored descriptor as a two-argument coroutine lambda. invoke
 * builds a fresh task for the given continuation through create and then runs invokeSuspend at
 * once with Unit. The body never suspends, so it returns the new descriptor directly. Any
 * exception from dup, checked or not, is rethrown unchanged through sneakyThrow.
 */
package app.util;

import android.os.ParcelFileDescriptor;

import functions.Function2;
import runtime.CoroutineResultUtils;
import concurrency.CoroutineScope;
import core.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;

public final class DupParcelFdTask extends SuspendLambda implements Function2 {
    public final ParcelFileDescriptor descriptor;

    public DupParcelFdTask(ParcelFileDescriptor parcelFileDescriptor, Continuation continuation) {
        super(2, continuation);
        this.descriptor = parcelFileDescriptor;
    }

    /**
     * Copies the captured descriptor into a new task bound to the given continuation, leaving this
     * instance unchanged.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DupParcelFdTask(this.descriptor, continuation);
    }

    /**
     * The first argument is cast to CoroutineScope, so passing another type throws
     * ClassCastException.
     */
    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DupParcelFdTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineResultUtils.checkResult(obj);
            // dup gives a second descriptor for the same file; the caller owns it and must close
            // it apart from the original.
            return ParcelFileDescriptor.dup(this.descriptor.getFileDescriptor());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception unchanged, since invokeSuspend declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
