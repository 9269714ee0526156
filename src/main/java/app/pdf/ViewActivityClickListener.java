/*
 * Routes four clicks of the view screen by kind. 0 closes the activity, and 1 and 2 switch the
 * ViewPager2 to pages 0 and 1. Any other value records an export action and starts the export.
 */
package app.pdf;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.velritec.excel2.ui.activity.ViewActivity;
import com.priratra.globallibs.business.BusinessApi;

import config.AppConfig;
import com.velritec.word.excel.databinding.ActivityViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ViewActivityClickListener implements View.OnClickListener {
    /**
     * Values above 2, not only 3, fall through to the export branch.
     */
    public final int kind;
    public final ViewActivity activity;

    public ViewActivityClickListener(ViewActivity viewActivity, int kind) {
        this.kind = kind;
        this.activity = viewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ViewActivity activity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityViewBinding activityViewBinding = activity.binding;
                if (activityViewBinding != null) {
                    ((ViewPager2) activityViewBinding.viewPager).setCurrentItem(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityViewBinding activityViewBinding2 = activity.binding;
                if (activityViewBinding2 != null) {
                    ((ViewPager2) activityViewBinding2.viewPager).setCurrentItem(1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The tracking event and the action report are sent before the export is launched,
                // so they are recorded even if launching the export throws.
                AppConfig.track("查看-导出");
                BusinessApi.getInstance().reportUserAction(1, 62002);
                ViewExportCoroutineKt.launchViewExport(activity);
                return;
        }
    }
}
