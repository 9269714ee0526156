/*
 * Forwards the selected tab's position to the PaymentViewModel of a TemplateFragment. Action 0
 * writes it to pendingCount, and any other action writes it to completedCount. Unselect and
 * reselect do nothing. The target must be a TemplateFragment whose viewModel is set, otherwise the
 * cast or the null check throws.
 */
package app.excel.flow;

import app.flow.PaymentViewModel;

import com.velritec.excel2.ui.fragment.TemplateFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;

public final class TemplateListener implements TabLayout.OnTabSelectedListener {
    public final int action;
    /**
     * Held as Object and cast to TemplateFragment on every selection.
     */
    public final Object target;

    public TemplateListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab templateResult) {
        Integer value;
        switch (this.action) {
            case 0:
                // A null tab is ignored. For example, selecting the third tab stores 2.
                if (templateResult != null) {
                    PaymentViewModel paymentViewModel = ((TemplateFragment) this.target).viewModel;
                    if (paymentViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("templateVM");
                        throw null;
                    }
                    value = templateResult.getPosition();
                    paymentViewModel.pendingCount.setValue(value);
                }
                break;
            default:
                // Same as action 0, but the position goes to completedCount.
                if (templateResult != null) {
                    PaymentViewModel paymentViewModel2 = ((TemplateFragment) this.target).viewModel;
                    if (paymentViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("templateVM");
                        throw null;
                    }
                    value = templateResult.getPosition();
                    paymentViewModel2.completedCount.setValue(value);
                }
                break;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
