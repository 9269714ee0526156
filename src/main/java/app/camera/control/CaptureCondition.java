/*
 * Predicate deciding whether a completed capture result satisfies a pending wait.
 */
package app.camera.control;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureCondition {
	boolean matches (TotalCaptureResult result);
}
