/*
 * Implements the picture selector's ImageEngine with Glide. Every call first checks the context
 * with ActivityCompatHelper.assertValidRequest and does nothing when the check fails. mode picks
 * between two paths that are otherwise the same: any nonzero mode adds dontAnimate to album-cover
 * and grid loads. loadImage, pauseRequests and resumeRequests behave the same in every mode.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public final class GlideImageEngine implements ImageEngine {
    /**
     * 0 keeps Glide's default transition, and any other value turns it off for covers and grid
     * cells. Each public method reads it on every call.
     */
    public int mode;

    /**
     * Stores the given value as mode unchanged, so any nonzero value acts like 1.
     */
    public GlideImageEngine(int i) {
        this.mode = i;
    }
    
    /**
     * Default engine, with mode 0.
     */
    public GlideImageEngine() {
        this(0);
        this.mode = 0;
    }

    /**
     * The tag is never read. Passing any object, null included, selects mode 1.
     */
    public GlideImageEngine(Object tag) {
        this(1);
        this.mode = 1;
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // Covers are decoded as bitmaps at 180x180 scaled by 0.5, so about 90x90
                    // pixels, then center-cropped and given 8-pixel rounded corners.
                    Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                            .transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // The same cover request as mode 0, only without the transition.
                    Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                            .transform(new CenterCrop(), new RoundedCorners(8)).dontAnimate().into(imageView);
                }
            }
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // Grid cells load at 200x200 and are center-cropped to fill the square.
                    Glide.with(context).load(url).override(200, 200)
                            .centerCrop().into(imageView);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // The same grid request as mode 0, only without the transition.
                    Glide.with(context).load(url).override(200, 200)
                            .centerCrop().dontAnimate().into(imageView);
                }
            }
        }
    }

    @Override
    public void loadImage(Context context, ImageView image, String url, int i, int i2) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // The caller's width and height go straight to override, e.g. 300 and 400
                    // decode at 300x400. Both mode branches are the same.
                    Glide.with(context).load(url).override(i, i2).into(image);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    Glide.with(context).load(url).override(i, i2).into(image);
                }
            }
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // No size or transform is given, so Glide sizes the load from the ImageView.
                    Glide.with(context).load(url).into(imageView);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    Glide.with(context).load(url).into(imageView);
                }
            }
        }
    }

    @Override
    public void pauseRequests(Context context) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    // Pauses the Glide requests for this context, and resumeRequests restarts
                    // them. A context that fails the check leaves requests as they are.
                    Glide.with(context).pauseRequests();
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    Glide.with(context).pauseRequests();
                }
            }
        }
    }

    @Override
    public void resumeRequests(Context context) {
        switch (this.mode) {
            case 0: {
                // Restarts requests paused by pauseRequests for the same context.
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    Glide.with(context).resumeRequests();
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    Glide.with(context).resumeRequests();
                }
            }
        }
    }
}
