/*
 * Routes the two clicks of the template search screen by kind: 0 runs the activity's back
 * handling, and any other value runs its search.
 */
package app.pdf;

import android.view.View;

import com.velritec.excel2.ui.activity.TemplateSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final TemplateSearchActivity activity;

    public TemplateSearchClickListener(TemplateSearchActivity templateSearchActivity, int kind) {
        this.kind = kind;
        this.activity = templateSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TemplateSearchActivity activity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // onBackPressed goes through the activity's back handling rather than finishing it
                // directly.
                activity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.search();
                return;
        }
    }
}
