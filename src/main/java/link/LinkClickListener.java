package link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a fixed link in the browser; kind 1 is the ICP filing record (MineFragment's beian line). */
public final class LinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public LinkClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
