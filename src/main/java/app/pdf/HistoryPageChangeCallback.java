package app.pdf;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.velritec.excel2.ui.activity.HistoryActivity;
import com.velritec.word.excel.R;
import databinding.HistoryBinding;

/**
 * Swaps the hint under the history pager to match the selected page.
 */
public final class HistoryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HistoryActivity activity;

    public HistoryPageChangeCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        HistoryActivity activity = this.activity;
        // page 4 shows the restore-limit tip instead of the default hint
        if (i == 4) {
            HistoryBinding binding = activity.binding;
            if (binding == null) {
                g3.b_2.N("binding");
                throw null;
            }
            ((TextView) binding.tipView).setText(activity.getString(R.string.lb_restore_limit_tip, "24"));
            HistoryBinding binding2 = activity.binding;
            if (binding2 != null) {
                ((TextView) binding2.iconName).setVisibility(8);
                return;
            } else {
                g3.b_2.N("binding");
                throw null;
            }
        }
        // Every other page restores the default hint. It also shows the label again (0 is
        // View.VISIBLE), since page 4 may have hidden it.
        HistoryBinding binding3 = activity.binding;
        if (binding3 == null) {
            g3.b_2.N("binding");
            throw null;
        }
        ((TextView) binding3.tipView).setText(R.string.lb_file_not_found_to);
        HistoryBinding binding4 = activity.binding;
        if (binding4 != null) {
            ((TextView) binding4.iconName).setVisibility(0);
        } else {
            g3.b_2.N("binding");
            throw null;
        }
    }
}
