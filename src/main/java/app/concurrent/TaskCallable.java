/*
 * Runs one of two jobs chosen by kind. Kind 0 runs the Runnable kept in context and returns null;
 * any other kind returns g3.b_2.m(context), or an empty string after reporting the throwable's
 * class name through f_2.k.
 */
package app.concurrent;

import android.content.Context;

import g3.f_2;

import java.util.concurrent.Callable;

import app.ipc2.b_2;

public final class TaskCallable implements Callable {

    public final int kind;
    public final Object context;
    public final Object callback;

    /**
     * action is stored in context, which call() runs; html goes into callback, which call() never
     * reads for this kind.
     */
    public TaskCallable(EditorWebView html, Runnable action) {
        kind = 0;
        this.callback = html;
        this.context = action;
    }

    public TaskCallable(Context context, b_2 only2) {
        kind = 1;
        this.context = context;
        this.callback = only2;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                ((Runnable)context).run();
                return null;
            default:
                String value;
                try {
                    value = g3.b_2.m((Context)context);
                } catch (Throwable th) {
                    f_2.k((b_2)callback, "third", "GetUtdidEx",  th.getClass().getName());
                    value = "";
                }
                return value;
        }
    }

}
