/*
 * Coroutine block that passes stream and charsetName to PdfDocument.readText and returns what that
 * call gives. invoke builds a copy through create with the same stream and charset, then runs
 * invokeSuspend on it.
 */
package app.util;

import java.io.InputStream;

import app.task.PdfDocument;

public final class StreamDecoder extends w9.h_2 implements ca.p_2 {
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StreamDecoder) this.create((ja.v_2) scope, (u9.e_2) continuation)).invokeSuspend(q9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        v9.a_2 coroutineSuspended = v9.a_2.COROUTINE_SUSPENDED;
        g3.e_2.b0(result);
        // charsetName is passed as is, null included, whereas StreamReader swaps null for an empty
        // string.
        return PdfDocument.readText(this.stream, this.charsetName);
    }

    public final InputStream stream;
    public final String charsetName;

    public StreamDecoder(InputStream inputStream, String charsetName, u9.e_2 continuation) {
        this.stream = inputStream;
        this.charsetName = charsetName;
        super(2, continuation);
    }

    @Override
    public final u9.e_2 create(Object scope, u9.e_2 continuation) {
        return new StreamDecoder(this.stream, this.charsetName, continuation);
    }
}
