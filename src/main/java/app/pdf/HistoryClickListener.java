/*
 * Click handler for a HistoryActivity with two behaviours picked by mode: 0 closes the activity,
 * and any other value scrolls the activity's ViewPager2 to page index 4 with smooth scrolling.
 */
package app.pdf;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.velritec.excel2.ui.activity.HistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    /**
     * 0 means close; every other value means jump to page index 4.
     */
    public final int mode;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity historyActivity, int mode) {
        this.mode = mode;
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        HistoryActivity activity = this.activity;
        switch (mode) {
            case 0:
                int closeMode = HistoryActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                int pageMode = HistoryActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                com.velritec.word.excel.databinding.ActivityHistoryBinding binding = activity.binding;
                // A null binding throws UninitializedPropertyAccessException rather than
                // scrolling.
                if (binding != null) {
                    ViewPager2 viewPager2 = binding.viewPager;
                    // Index 4 is fixed; ViewPager2 clamps an index outside its adapter range, so
                    // with fewer than five pages this lands on the last page.
                    viewPager2.setCurrentItem(4, true);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
