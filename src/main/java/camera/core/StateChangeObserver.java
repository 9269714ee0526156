/*
 * Moves the handling of each observed change onto an executor: the value is cast to CameraState,
 * wrapped in a DispatchRunnable with action code 0, and queued, so the work runs on the executor's
 * thread rather than the caller's.
 */
package camera.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.Observer;

import app.camera.control.StreamStateTracker;

/**
 * An {@link Observer} that hands each received {@link CameraState} to the {@code executor}.
 */
public final class StateChangeObserver implements Observer {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final StreamStateTracker owner;

    public StateChangeObserver(Executor executor, StreamStateTracker tracker) {
        this.executor = executor;
        this.owner = tracker;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a CameraState fails here with ClassCastException before anything is
        // queued.
        CameraState cameraState = (CameraState) obj;
        DispatchRunnable runnable = new DispatchRunnable(this, 0, cameraState);
        this.executor.execute(runnable);
    }
}
