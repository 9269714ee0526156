/*
 * Abstract holder for an enable flag and a SurfaceResultListener, both publicly mutable.
 */
package camera.capture;

import listeners.SurfaceResultListener;

public abstract class ListenerHolder {
    public boolean enabled;
    public SurfaceResultListener listener;
}
