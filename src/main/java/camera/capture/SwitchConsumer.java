/*
 * A single Consumer whose behaviour is chosen by the kind code fixed at construction. Each kind
 * casts both the target and the accepted value to its own types, so a mismatch throws
 * ClassCastException. Kind 2 logs and then releases the surface view host's pending resource. Any
 * kind other than 0, 1 or 2 forwards the value to a SurfaceResultListener target.
 */
package camera.capture;

import androidx.appcompat.widget.y_2;
import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;

import camera.ToastUtil;

import core.SurfaceResult;

import imaging.ImageHandler;

import listeners.SurfaceResultListener;

import logging.Logger;

import preview.SurfaceCallback;
import preview.SurfaceViewHost;

import processing.Releasable;

import java.util.Set;

public final class SwitchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        Object target = this.target;
        // The kind never changes after construction, so a given instance always takes the same
        // branch.
        switch (kind) {
            case 0: {
                y_2 tracker = (y_2) target;
                PendingRequest request = (PendingRequest) o;
                tracker.getClass();
                // Must run on the main thread. It also requires a free image slot and no
                // unfinished previous request before the new request is stored.
                ToastUtil.assertMainThread();
                Preconditions.checkState(tracker.d() > 0,
                        "Too many acquire images. Close image to be able to process next.");
                Preconditions.checkState((PendingRequest) tracker.d == null || ((Set) tracker.b).isEmpty(),
                        "The previous request is not complete");
                tracker.d = request;
                Set pending = (Set) tracker.b;
                request.getClass();
                pending.addAll(null);
                ((ImageHandler) tracker.f).getClass();
                throw null;
            }
            case 1: {
                MaterialCalendarStyle style = (MaterialCalendarStyle) target;
                ImageInput input = (ImageInput) o;
                style.getClass();
                input.getClass();
                throw null;
            }
            case 2: {
                SurfaceCallback callback = (SurfaceCallback) target;
                SurfaceResult result = (SurfaceResult) o;
                callback.getClass();
                Logger.log("SurfaceViewImpl", "Safe to release surface.");
                SurfaceViewHost host = callback.host;
                Releasable pendingRelease = host.pendingRelease;
                // The resource is released and then the field is cleared, so a later accept for
                // the same host finds null and releases nothing a second time.
                if (pendingRelease != null) {
                    pendingRelease.release();
                    host.pendingRelease = null;
                }
                return;
            }
            default: {
                ((SurfaceResultListener) target).onResult((SurfaceResult) o);
                return;
            }
        }
    }
}
