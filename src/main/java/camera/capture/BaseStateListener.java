/*
 * Abstract base that implements StateObserver without adding any members of its own.
 */
package camera.capture;

import core.StateObserver;

public abstract class BaseStateListener implements StateObserver {}
