/*
 * Routes each image-available callback to one consumer chosen by kind: 0 queues the acquired frame
 * in a ZslController's buffer, 1 dispatches it to a PostProcessingPipeline executor, 2 completes a
 * FutureCompleter with it, 3 counts and processes it in a CountingImageReader, 4 passes it to a
 * TaggedImageReader under its lock, and any other value buffers or delivers it through a
 * PendingImageTracker. target must have the type that its kind expects.
 */
package app.camera.control;

import androidx.appcompat.widget.PendingImageTracker;
import app.ui.ToastUtil;
import camera.capture.CaptureHandle;
import camera.core.SurfaceListener;
import camera.core.SurfaceOutput;
import camera.impl.CaptureConfig;
import camera.impl.ConfigOption;
import camera.impl.CountingImageReader;
import camera.impl.ImageFrame;
import camera.impl.PostProcessingPipeline;
import camera.impl.TaggedImageReader;
import camera.log.AppConfig;
import common.task.DispatchRunnable;
import concurrent.future.FutureCompleter;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

public final class CaptureCallbackAdapter implements SurfaceListener {
	public final int kind;
	public final Object target;

	public CaptureCallbackAdapter (int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onImageAvailable (SurfaceOutput capturedSurface) {
		try {
			switch (kind) {
				case 0: {
					ZslController session = (ZslController) target;
					session.getClass ();
					try {
						ImageFrame surfaceRequest = capturedSurface.getSurfaceFuture ();
						// A null frame means no image could be acquired, so nothing is queued.
						if (surfaceRequest != null) {
							session.imageBuffer.enqueue (surfaceRequest);
						}
					}
					catch (IllegalStateException exception) {
						AppConfig.warn ("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + exception.getMessage ());
					}
					break;
				}
				case 1: {
					PostProcessingPipeline pipeline = (PostProcessingPipeline) target;
					pipeline.getClass ();
					AutoCloseable resources = capturedSurface.getTerminationFuture ();
					try {
						pipeline.executor.execute (new DispatchRunnable (pipeline, 10, resources));
					}
					catch (RejectedExecutionException exception) {
						AppConfig.warn ("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
						// The image is closed here because the rejected task would otherwise never
						// release it.
						resources.close ();
					}
					break;
				}
				case 2: {
					FutureCompleter callbackFuture = (FutureCompleter) target;
					ConfigOption entry = CaptureConfig.OPTION;
					try {
						AutoCloseable resources = capturedSurface.getSurfaceFuture ();
						if (resources != null) {
							// set returns false when the future is already done, so the image has
							// no receiver and is closed.
							if (!callbackFuture.set (resources)) {
								resources.close ();
							}
						}
						else {
							callbackFuture.setException (new IllegalStateException ("Unable to acquire image"));
						}
					}
					catch (IllegalStateException exception) {
						callbackFuture.setException (exception);
					}
					break;
				}
				case 3: {
					CountingImageReader countingReader = (CountingImageReader) target;
					synchronized (countingReader.lock) {
						// The count is raised under the reader's lock, and processImage then runs
						// outside it.
						countingReader.pendingCount++;
					}
					countingReader.processImage (capturedSurface);
					break;
				}
				case 4: {
					TaggedImageReader taggedReader = (TaggedImageReader) target;
					synchronized (taggedReader.lock) {
						taggedReader.onImageIncoming (capturedSurface);
					}
					break;
				}
				default: {
					PendingImageTracker tracker = (PendingImageTracker) target;
					tracker.getClass ();
					ImageFrame surfaceRequest = capturedSurface.getTerminationFuture ();
					Objects.requireNonNull (surfaceRequest);
					ToastUtil.check ();
					// While no handle is attached, the frame is held in pendingImages; once a
					// handle exists, frames go straight to deliver.
					if ((CaptureHandle) tracker.handle == null) {
						Set futures = (Set) tracker.pendingImages;
						futures.add (surfaceRequest);
					}
					else {
						tracker.deliver (surfaceRequest);
					}
				}
			}
		}
		catch (Throwable error) {
			// Every failure, including the ClassCastException from a target whose type does not
			// match kind, leaves through this rethrow unchanged.
			throw sneakyThrow (error);
		}
	}

	// Rethrows checked exceptions (e.g. from close()) without declaring them.
	@SuppressWarnings ("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
		throw (T) thrown;
	}
}
