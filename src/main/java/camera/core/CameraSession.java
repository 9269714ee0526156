/*
 * Contract for a camera session: a callback setter, asynchronous session creation returning a
 * pending result, a mode setter, and a shared empty options value.
 */
package camera.core;

import java.util.List;

import futures.PendingResult;
import session.SessionOptions;

public interface CameraSession {

    SessionOptions EMPTY_OPTIONS = new SessionOptions(16);

    void setCallback(SessionCallback callback);

    PendingResult createSession(int surfaceWidth, int surfaceHeight, List outputSpecList);

    void setMode(int mode);
}
