/*
 * Runs each command on a fixed pool of two threads made by the j.c_2 factory; instance is a
 * volatile static slot for one shared object.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoolExecutor implements Executor {

    public static volatile PoolExecutor instance;
    public final ExecutorService pool;

    public PoolExecutor() {
        pool = Executors.newFixedThreadPool(2, new j.c_2(null));
    }

    @Override
    public final void execute(Runnable command) {
        pool.execute(command);
    }

}
