/*
 * Runs an optional auto-exposure precapture step around a still capture. preCapture checks the
 * capture result and trigger type for flash, and only then starts the AE trigger through a
 * callback future and remembers that it did; otherwise it completes at once with false.
 * postCapture, called after it, uses that remembered flag to cancel the trigger and clear the
 * shared precapture-started state.
 */
package app.camera.control;

import android.hardware.camera2.TotalCaptureResult;

import app.concurrent.SelectableExecutor;
import app.log.AppConfig;
import app.permission.PermissionUtils;
import adapters.CallbackFutures;
import camera.futures.FutureChain;
import camera.quirks.AeModeOverride;
import common.CameraExecutors;
import concurrent.ListenableFuture;

public final class PreCaptureTask implements CaptureAction {
    public final CaptureTiming camera;
    /**
     * Set by preCapture and read by postCapture, so preCapture must run first; it is never cleared
     * here.
     */
    public boolean aeTriggered = false;
    public final int triggerType;
    public final AeModeOverride stateHolder;

    public PreCaptureTask(CaptureTiming captureTiming, int triggerType, AeModeOverride stateHolder) {
        this.camera = captureTiming;
        this.triggerType = triggerType;
        this.stateHolder = stateHolder;
    }

    @Override // app.camera.control.CaptureAction
    public final boolean isCaptureResultNeeded() {
        // Only trigger type 0 needs a capture result handed to preCapture.
        return this.triggerType == 0;
    }

    @Override // app.camera.control.CaptureAction
    public final ListenableFuture preCapture(TotalCaptureResult totalCaptureResult) {
        if (CapturePipeline.isFlashRequired(this.triggerType, totalCaptureResult)) {
            AppConfig.logDebug("Camera2CapturePipeline", "Trigger AE");
            this.aeTriggered = true;

            // The future completes through a dispatcher whose target is this task, and is then
            // transformed by the function below on a direct executor.
            FutureChain future = FutureChain.from(CallbackFutures.getFuture(new CallbackDispatcher(1, this)));

            CaptureFunctions func = new CaptureFunctions(0);

            SelectableExecutor executor = CameraExecutors.directExecutor();

            return PermissionUtils.wrapFuture(future, func, executor);
        }
        // Without flash no trigger starts and the future is already complete with false.
        return PermissionUtils.wrapResult(Boolean.FALSE);
    }

    @Override // app.camera.control.CaptureAction
    public final void postCapture() {
        if (this.aeTriggered) {
            AppConfig.logDebug("Camera2CapturePipeline", "cancel TriggerAePreCapture");
            this.camera.afController.cancelAfAeTrigger(false, true);
            // Clears the shared precapture flag so other code holding the same state sees that
            // precapture is no longer in progress.
            this.stateHolder.aePrecaptureStarted = false;
        }
    }
}
