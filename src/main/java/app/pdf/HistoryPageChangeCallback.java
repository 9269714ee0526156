/*
 * Updates the history screen's hint whenever the ViewPager2 page changes. On page 4 the tip shows
 * the restore-limit text and the icon is hidden; on every other page the default text returns and
 * the icon is shown again, so moving away from page 4 undoes its changes. The activity's binding
 * must be set before any page is selected.
 */
package app.pdf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.velritec.excel2.ui.activity.HistoryActivity;
import com.velritec.word.excel.R;
import com.velritec.word.excel.databinding.ActivityHistoryBinding;

/**
 * Registered on the history pager. It holds only the activity, and reads its binding again on each
 * step.
 */
public final class HistoryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HistoryActivity activity;

    public HistoryPageChangeCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        // Each branch below checks that the binding is set. If it is not, the call throws, so the
        // following throw null is never reached.
        HistoryActivity activity = this.activity;
        // page 4 shows the restore-limit tip instead of the default hint
        if (i == 4) {
            ActivityHistoryBinding binding = activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding.tipView).setText(activity.getString(R.string.lb_restore_limit_tip, "24"));
            ActivityHistoryBinding binding2 = activity.binding;
            if (binding2 != null) {
                // The icon is hidden only on page 4. The else path further down makes it visible
                // again for any other index.
                binding2.iconName.setVisibility(View.GONE);
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ActivityHistoryBinding binding3 = activity.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding3.tipView).setText(R.string.lb_file_not_found_to);
        ActivityHistoryBinding binding4 = activity.binding;
        if (binding4 != null) {
            binding4.iconName.setVisibility(View.VISIBLE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
