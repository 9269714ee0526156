package app.excel.flow;

import app.flow.PaymentViewModel;

import com.velritec.excel2.ui.fragment.TemplateFragment;

import common.KotlinChecks;

import template.TemplateCallback;
import template.TemplateResult;

/**
 * target must be a TemplateFragment for every action. Action 0 writes the result value to
 * pendingCount, and any other action writes it to completedCount.
 */
public final class TemplateListener implements TemplateCallback {
    public final int action;
    public final Object target;

    public TemplateListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    /**
     * Start and finish events are ignored; only onResult changes state.
     */
    @Override
    public final void onFinish() {
    }

    @Override
    public final void onResult(TemplateResult templateResult) {
        Integer value;
        switch (this.action) {
            case 0:
                // A null result leaves both counts as they were. templateVM must be assigned, or a
                // non-null result throws.
                if (templateResult != null) {
                    PaymentViewModel paymentViewModel = ((TemplateFragment) this.target).templateVM;
                    if (paymentViewModel == null) {
                        KotlinChecks.throwUninitializedPropertyAccessException("templateVM");
                        throw null;
                    }
                    value = templateResult.value;
                    paymentViewModel.pendingCount.setValue(value);
                }
                break;
            default:
                if (templateResult != null) {
                    PaymentViewModel paymentViewModel2 = ((TemplateFragment) this.target).templateVM;
                    if (paymentViewModel2 == null) {
                        KotlinChecks.throwUninitializedPropertyAccessException("templateVM");
                        throw null;
                    }
                    value = templateResult.value;
                    paymentViewModel2.completedCount.setValue(value);
                }
                break;
        }
    }

    @Override
    public final void onStart() {
    }
}
