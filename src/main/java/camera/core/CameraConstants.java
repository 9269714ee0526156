/*
 * Holds one shared default options instance, built once when the class loads.
 */
package camera.core;

import app.network.MultiTypeDelegate;

public abstract class CameraConstants {

    public static final MultiTypeDelegate DEFAULT_OPTIONS = new MultiTypeDelegate(18);
}
