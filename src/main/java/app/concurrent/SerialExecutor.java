/*
 * Runs tasks one at a time by queueing them in tasks and handing a single drainTask to the
 * delegate executor. The state field, changed under the tasks lock, decides whether a new task
 * just joins the queue or must also schedule a drain.
 */
package app.concurrent;

import androidx.activity.j_2;
import androidx.appcompat.widget.k_2;
import androidx.core.util.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks = new ArrayDeque();
    public final j_2 drainTask = new j_2(7, this);
    // 1 idle, 2 queuing, 3 queued, 4 running
    public int state = 1;
    public long sequence = 0;

    public SerialExecutor(Executor delegate) {
        this.delegate = (Executor)Preconditions.checkNotNull(delegate);
    }

    public void execute(Runnable task) {
        Preconditions.checkNotNull(task);
        long oldIterationCount;
        k_2 alreadyQueuedButUnstarted;
        synchronized (this.tasks) {
            // A drain that is queued or running will reach this task, so no new submission is
            // needed.
            if (this.state == 4 || this.state == 3) {
                this.tasks.add(task);
                return;
            }

            oldIterationCount = this.sequence;
            alreadyQueuedButUnstarted = new k_2(this, 1, task);
            this.tasks.add(alreadyQueuedButUnstarted);
            this.state = 2;
        }

        try {
            this.delegate.execute(this.drainTask);
        } catch (Error | RuntimeException t) {
            synchronized (this.tasks) {
                boolean removed = this.state == 1 || this.state == 2;
                removed = removed && this.tasks.removeLastOccurrence(alreadyQueuedButUnstarted);
                // A RejectedExecutionException is dropped only when the wrapper was already taken
                // from the queue; otherwise the error is rethrown.
                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
                return;
            }
        }

        if (this.state != 2) {
            return;
        }

        synchronized (this.tasks) {
            // Moving to queued only while sequence is unchanged and state is still 2 leaves alone
            // a state another thread has since moved on.
            if (this.sequence == oldIterationCount && this.state == 2) {
                this.state = 3;
            }
            return;
        }
    }
}
