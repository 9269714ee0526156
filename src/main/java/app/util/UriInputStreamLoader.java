/*
 * Coroutine block that opens uri through the application ContentResolver and returns the
 * InputStream. invoke builds a copy through create with the same uri and runs invokeSuspend on it.
 * The caller owns the returned stream and must close it.
 */
package app.util;

import android.content.ContentResolver;
import android.net.Uri;

import app.context.AppContextHolder;

public final class UriInputStreamLoader extends w9.h_2 implements ca.p_2 {
    public final Uri uri;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UriInputStreamLoader) this.create((ja.v_2) scope, (u9.e_2) continuation)).invokeSuspend(q9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        v9.a_2 coroutineSuspended = v9.a_2.COROUTINE_SUSPENDED;
        g3.e_2.b0(result);

        ContentResolver contentResolver = AppContextHolder.context.getContentResolver();
        try {
            // A failure to open, such as FileNotFoundException for a missing document, leaves here
            // through rethrow.
            return contentResolver.openInputStream(this.uri);
        }
        catch (Throwable throwable) {
            // rethrow always throws and never returns. The throw keyword here only tells the
            // compiler that this path ends, and the original exception reaches the caller
            // unchanged.
            throw rethrow(throwable);
        }
    }

    public UriInputStreamLoader(Uri uri, u9.e_2 continuation) {
        this.uri = uri;
        super(2, continuation);
    }

    @Override
    public final u9.e_2 create(Object scope, u9.e_2 continuation) {
        return new UriInputStreamLoader(this.uri, continuation);
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
