/*
 * Wraps a Callable as a one-shot, non-periodic scheduled future ordered by time left. Cancel, get
 * and the done checks go to delegate, while run calls the callable and hands its result or
 * exception to the completer in pending.
 */
package app.concurrent;

import android.os.Handler;

import ja.w_2;

import k3.d_2;

import m0.i_2;
import m0.l_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedFutureTask implements RunnableScheduledFuture {

    public final Callable callable;
    public final long triggerTime;
    public final l_2 delegate;
    public final AtomicReference pending = new AtomicReference<>(null);

    /**
     * The delay argument is kept as triggerTime and read by getDelay as an absolute wall-clock
     * time in milliseconds.
     */
    public DelayedFutureTask(Handler overLayHandler, long delay, Callable navLink) {
        this.triggerTime = delay;
        this.callable = navLink;
        this.delegate = w_2.D(new d_2(this, overLayHandler, navLink, 4));
    }

    public final boolean cancel(boolean z) {
        return delegate.cancel(z);
    }

    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed)obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    /**
     * A trigger 1500 ms ahead gives 1 in SECONDS after truncation; a past trigger gives a negative
     * delay.
     */
    public final long getDelay(TimeUnit timeUnit) {
        return timeUnit.convert(this.triggerTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final boolean isPeriodic() {
        return false;
    }

    public final void run() {
        // getAndSet(null) lets only one run take the completer, so the callable runs at most once
        // per completer placed in pending; with none present, run does nothing.
        i_2 completer = (i_2) this.pending.getAndSet(null);
        if (completer != null) {
            try {
                completer.a(callable.call());
            } catch (Exception e) {
                completer.b(e);
            }
        }
    }

    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.b.get(timeout, timeUnit);
    }

}
