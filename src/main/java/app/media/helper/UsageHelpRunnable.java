package app.media.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.permission.PermissionUtils;
import formatting.DateFormatter;

/**
 * Shows the help page ("使用说明", PermissionUtils.helpPageName) in MediaHelper's web dialog. Used
 * by the editor's usage button and the job list's built-in help row.
 */
public final class UsageHelpRunnable implements Runnable {
    public final Activity activity;
    public final int docType;

    public UsageHelpRunnable(Activity activity, int docType) {
        this.activity = activity;
        this.docType = docType;
    }

    /** Shows the help page over the activity behind context (a view's context). */
    public static void show(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            new UsageHelpRunnable((Activity) context, 0).run();
        }
    }

    @Override
    public void run() {
        String url = DateFormatter.resolveUrl(PermissionUtils.helpPageName);
        if (url != null && !PermissionUtils.isActivityGone(activity)) {
            MediaHelper.getInstance().showWebDialog(activity, url, 0);
        }
    }
}
