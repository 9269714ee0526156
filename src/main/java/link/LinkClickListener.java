package link;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Kind 0, the membership agreement line (PermissionUtils.setMembershipText), opens the app's agreement page in the web
 * dialog; kind 1, the ICP filing record (MineFragment's beian line), opens the filing site in the browser.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public LinkClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            app.media.helper.MediaHelper.getInstance().showUserAgreement(activity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("LinkClickListener", "no browser for " + intent.getData());
        }
    }
}
