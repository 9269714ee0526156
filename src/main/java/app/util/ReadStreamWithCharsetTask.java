/*
 * Reads an InputStream into a PdfDocument with a caller-supplied string as a two-argument
 * coroutine lambda. invoke builds a fresh task for the continuation through create and runs
 * invokeSuspend at once with Unit. The body never suspends and returns readStream's result
 * directly.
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

public final class ReadStreamWithCharsetTask extends SuspendLambda implements Function2 {
    public final String charsetName;
    public final InputStream stream;

    public ReadStreamWithCharsetTask(InputStream inputStream, String str, Continuation continuation) {
        super(2, continuation);
        this.stream = inputStream;
        this.charsetName = str;
    }

    /**
     * Copies both captured values into a new task bound to the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadStreamWithCharsetTask(this.stream, this.charsetName, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadStreamWithCharsetTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultUtils.checkResult(obj);
        String str = this.charsetName;
        // A null string is replaced by an empty one, so readStream never receives null and a null
        // here behaves like ReadStreamTask.
        if (str == null) {
            str = "";
        }
        return PdfDocument.readStream(this.stream, str);
    }
}
