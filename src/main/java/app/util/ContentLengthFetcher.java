/*
 * Coroutine block that makes one HTTP call through $client for $request and yields the response's
 * Content-Length as a Long. A non-2xx status, a missing header or an IOException each yield 0.
 * invoke builds a fresh block through create with the same client and request, then runs
 * invokeSuspend on it.
 */
package app.util;

import java.io.IOException;

import certificates.c0_2;
import certificates.f0_2;
import certificates.l0_2;

public final class ContentLengthFetcher extends w9.h_2 implements ca.p_2 {
    public final c0_2 $client;
    public final f0_2 $request;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContentLengthFetcher) this.create((ja.v_2) scope, (u9.e_2) continuation)).invokeSuspend(q9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v9.a_2 coroutineSuspended = v9.a_2.COROUTINE_SUSPENDED;
        g3.e_2.b0(result);
        try {
            // 让编译器接受下面的 IOException 处理
            if (false) {
                throw (IOException) null;
            }
            l0_2 response = this.$client.b(this.$request).g();
            int code = response.d;
            // Only 2xx codes read the header: 204 reads it, while 404 skips to the close below and
            // returns 0.
            if (200 <= code && code < 300) {
                String contentLength = l0_2.a(response, "Content-Length");
                long l;
                try {
                    // A header that is not a number makes parseLong throw NumberFormatException,
                    // which the catch below does not take, but the finally still closes the
                    // response first.
                    l = contentLength == null ? 0L : Long.parseLong(contentLength);
                } finally {
                    response.close();
                }
                return new Long(l);
            }
            // Non-2xx responses are closed here because the finally above only covers the 2xx
            // path.
            response.close();
        }
        catch (IOException iOException) {
            // The trace is printed and control falls through to return 0, so callers see a failed
            // call the same as a missing length.
            iOException.printStackTrace();
        }
        return new Long(0L);
    }

    public ContentLengthFetcher(c0_2 client, f0_2 request, u9.e_2 continuation) {
        this.$client = client;
        this.$request = request;
        super(2, continuation);
    }

    @Override
    public final u9.e_2 create(Object scope, u9.e_2 continuation) {
        return new ContentLengthFetcher(this.$client, this.$request, continuation);
    }
}
