/*
 * Condition that matches a capture result once it reports the expected AF mode and is later than
 * the start timestamp. On a match it completes the controller's pending completer with null, at
 * most once per completer.
 */
package app.camera.control;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import concurrent.future.FutureCompleter;

public final class AfTriggerCondition implements CaptureCondition {

	public final AfController session;
	public final long timestampNanos;
	public final int afMode;

	public AfTriggerCondition(AfController session, int afMode, long fromTimestampNanos) {
		this.session = session;
		this.afMode = afMode;
		this.timestampNanos = fromTimestampNanos;
	}

	@Override
	public boolean matches(TotalCaptureResult result) {
		AfController afController = session;
		afController.getClass();
		boolean matched;
		int currentAfMode = result.get(CaptureResult.CONTROL_AF_MODE).intValue();
		if (currentAfMode == afMode && CaptureTiming.isResultAfter(result, timestampNanos)) {
			FutureCompleter future = afController.completer;
			if (future != null) {
				future.set(null);
				// Clearing the field keeps later matching results from completing the same
				// completer again.
				afController.completer = null;
			}
			matched = true;
		} else {
			matched = false;
		}
		return matched;
	}
}
