package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Glide-backed image engine. Mode 0 and other modes differ only in album and grid loads, where
 * other modes add the extra j() call. All other methods behave the same in every mode.
 */
public final class GlideImageEngine implements ImageEngine {
    public int mode;

    public GlideImageEngine(int i) {
        this.mode = i;
    }
    
    /**
     * The no-argument constructor gives mode 0. The Object constructor ignores its argument and
     * gives mode 1.
     */
    public GlideImageEngine() {
        this(0);
        this.mode = 0;
    }

    public GlideImageEngine(Object tag) {
        this(1);
        this.mode = 1;
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        switch (this.mode) {
            case 0: {
                // Every method acts only when assertValidRequest accepts the context. Otherwise
                // the call does nothing.
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    ((m_2) ((m_2) ((m_2) b_2.b(context).b(context).l().E(url).i(180, 180)).p())
                            .v(new m4.i_2(), new m4.z_2())).B(imageView);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    ((m_2) ((m_2) ((m_2) ((m_2) b_2.b(context).b(context).l().E(url).i(180, 180)).p())
                            .v(new m4.i_2(), new m4.z_2())).j()).B(imageView);
                }
            }
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    s4.a_2 requestOptions = (m_2) b_2.b(context).b(context).p(url).i(200, 200);
                    ((m_2) requestOptions.u(m4.p_2.c, new m4.i_2())).B(imageView);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    s4.a_2 requestOptions = (m_2) b_2.b(context).b(context).p(url).i(200, 200);
                    ((m_2) ((m_2) requestOptions.u(m4.p_2.c, new m4.i_2())).j()).B(imageView);
                }
            }
        }
    }

    @Override
    public void loadImage(Context context, ImageView image, String url, int i, int i2) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    ((m_2) b_2.b(context).b(context).p(url).i(i, i2)).B(image);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    ((m_2) b_2.b(context).b(context).p(url).i(i, i2)).B(image);
                }
            }
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    b_2.b(context).b(context).p(url).B(imageView);
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    b_2.b(context).b(context).p(url).B(imageView);
                }
            }
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume pass the same guard, so a rejected context leaves requests as they
        // were.
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    b_2.b(context).b(context).q();
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    b_2.b(context).b(context).q();
                }
            }
        }
    }

    @Override
    public void resumeRequests(Context context) {
        switch (this.mode) {
            case 0: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    b_2.b(context).b(context).r();
                }
                return;
            }
            default: {
                if (ActivityCompatHelper.assertValidRequest(context)) {
                    b_2.b(context).b(context).r();
                }
            }
        }
    }
}
