/*
 * Fans each CaptureAction call out to every action in the session's list, in list order.
 */
package app.camera.control;

import android.hardware.camera2.TotalCaptureResult;

import app.permission.PermissionUtils;
import common.util.CommonUtils;
import futures.ResultFuture;

import java.util.ArrayList;

public final class CompositeCaptureAction implements CaptureAction {
	public final CaptureSession session;

	public CompositeCaptureAction (CaptureSession session) {
		this.session = session;
	}

	@Override
	public boolean isReady () {
		// Returns true as soon as any action is ready; an empty list gives false.
		for (CaptureAction action : (ArrayList<CaptureAction>) session.actions) {
			if (action.isReady ()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public ResultFuture processResult (TotalCaptureResult result) {
		// Produces one future per action, in list order, and combines them through
		// PermissionUtils.wrapFuture with ResultFunction(2) on the default executor.
		ArrayList futures = new ArrayList ();
		for (CaptureAction action : (ArrayList<CaptureAction>) session.actions) {
			futures.add (action.processResult (result));
		}
		return PermissionUtils.wrapFuture (PermissionUtils.newPermissionList (futures), new ResultFunction (2), CommonUtils.defaultExecutor ());
	}

	@Override
	public void reset () {
		// Each action is reset, and none are removed from the list.
		for (CaptureAction action : (ArrayList<CaptureAction>) session.actions) {
			action.reset ();
		}
	}
}
