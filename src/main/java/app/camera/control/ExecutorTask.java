/*
 * Runnable that calls process() on its SessionWorker. Mode 0, mode 1 and any other value all reach
 * that same call, so mode does not change what runs.
 */
package app.camera.control;

import camera.impl.SessionWorker;

public final class ExecutorTask implements Runnable {
	public final int mode;
	public final SessionWorker owner;

	public ExecutorTask (SessionWorker owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void run () {
		SessionWorker worker = owner;
		switch (mode) {
			case 0: worker.process (); return;
			case 1: worker.process (); return;
			default: worker.process ();
		}
	}
}
