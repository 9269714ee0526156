/*
 * Bundles the executor, ZSL flag, base settings and timing helper for a capture, plus a shared
 * list of actions and a composite handler over that list.
 */
package app.camera.control;

import camera.settings.CameraSettings;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class CaptureSession {

	public final Executor executor;
	public final boolean zslEnabled;
	public final int capacity;
	public final CameraSettings config;
	public final CaptureTiming controller;
	/**
	 * Mutable, and one second unless reassigned.
	 */
	public long timeoutNanos = ONE_SECOND_NANOS;
	public static final int DEFAULT_MODE = 0;
	public static final long ONE_SECOND_NANOS = TimeUnit.SECONDS.toNanos(1L);
	public static final long FIVE_SECONDS_NANOS = TimeUnit.SECONDS.toNanos(5L);

	public final ArrayList actions = new ArrayList();

	/**
	 * The handler reads actions on each call, so actions added later are included.
	 */
	public final CompositeCaptureAction handler = new CompositeCaptureAction(this);

	public CaptureSession(int deviceMode, Executor executor, CaptureTiming controller, boolean zslEnabled, CameraSettings baseConfig) {
		this.capacity = deviceMode;
		this.executor = executor;
		this.controller = controller;
		this.zslEnabled = zslEnabled;
		this.config = baseConfig;
	}
}
