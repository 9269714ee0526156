/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served): only the members the project calls; the gallery hands on to the system picker. */
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean assertValidRequest(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return !isDestroy((Activity) context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context != null;
    }
}
