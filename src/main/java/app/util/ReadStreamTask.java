/*
 * Reads an InputStream into a PdfDocument as a two-argument coroutine lambda. invoke builds a
 * fresh task for the continuation through create and runs invokeSuspend at once with Unit. The
 * body never suspends and returns readStream's result directly.
 */
package app.util;

import java.io.InputStream;

import pdf.PdfDocument;
import functions.Function2;
import concurrency.CoroutineScope;
import core.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import runtime.CoroutineResultUtils;

public final class ReadStreamTask extends SuspendLambda implements Function2 {
    public final InputStream stream;

    public ReadStreamTask(InputStream inputStream, Continuation continuation) {
        super(2, continuation);
        this.stream = inputStream;
    }

    /**
     * Copies the captured stream into a new task bound to the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadStreamTask(this.stream, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadStreamTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultUtils.checkResult(obj);
        // An empty string is always passed as the second argument; ReadStreamWithCharsetTask is
        // the variant that forwards a caller-supplied value.
        return PdfDocument.readStream(this.stream, "");
    }
}
