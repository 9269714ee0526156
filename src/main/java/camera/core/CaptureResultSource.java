/*
 * Exposes capture surfaces and a pending result for each output id.
 */
package camera.core;

import futures.PendingResult;

import java.util.List;

public interface CaptureResultSource {

    List getSurfaces();

    PendingResult getOutputFuture(int outputId);

}
