/*
 * Runs the template search when Enter is pressed in the watched view.
 */
package app.pdf;

import android.view.KeyEvent;
import android.view.View;

import com.velritec.excel2.ui.activity.TemplateSearchActivity;

public final class TemplateSearchKeyListener implements View.OnKeyListener {
    public final TemplateSearchActivity activity;

    public TemplateSearchKeyListener(TemplateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int i = TemplateSearchActivity.flag;
        TemplateSearchActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 66 is the Enter key
        if (keyCode == 66) {
            // The search fires only on ACTION_DOWN, so one press runs it once even though the
            // key-up event also arrives.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this$0.performSearch();
            }
            // Enter is consumed on both down and up, so the view's own Enter handling never runs.
            // All other keys return false and pass through.
            return true;
        }
        return false;
    }
}
