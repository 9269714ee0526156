/*
 * Opens an InputStream for a stored Uri through the app context's ContentResolver, as a
 * two-argument coroutine lambda. invoke builds a fresh task for the continuation through create
 * and runs invokeSuspend at once with Unit. The body does not suspend and hands back the stream
 * directly. Any exception from openInputStream reaches the caller unchanged through sneakyThrow.
 */
package app.util;

import android.net.Uri;

import functions.Function2;
import appcontext.AppContextHolder;
import runtime.CoroutineResultUtils;
import concurrency.CoroutineScope;
import core.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;

public final class OpenUriInputStreamTask extends SuspendLambda implements Function2 {
    public final Uri uri;

    public OpenUriInputStreamTask(Uri uri, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
    }

    /**
     * Copies the captured Uri into a new task bound to the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenUriInputStreamTask(this.uri, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenUriInputStreamTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineResultUtils.checkResult(obj);
            // The caller owns the returned stream and must close it.
            return AppContextHolder.context.getContentResolver().openInputStream(this.uri);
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
