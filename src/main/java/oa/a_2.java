/*
 * ThreadFactory giving every thread it creates the same name a and daemon flag b, both fixed at
 * construction; threads are returned unstarted.
 */
package oa;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    public final boolean b;

    public final String a;

    public a_2(String name, boolean daemon) {
        this.a = name;
        this.b = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final String name = this.a;
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(b);
        return thread;
    }
}
