package agreement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.priratra.globallibs.ui.view.AgreeUserAgreement;

import app.media.helper.MediaHelper;

/**
 * Clicks of the agreement row (AgreeUserAgreement): kind 0 the row toggles the tick, 1 the user
 * agreement link, 2 the privacy policy link (both open MediaHelper's web page).
 */
public final class AgreementClickListener implements View.OnClickListener {
    public final AgreeUserAgreement view;
    public final int kind;

    public AgreementClickListener(AgreeUserAgreement view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                view.setAgree(!view.agreed);
                return;
            case 1:
                MediaHelper.getInstance().showUserAgreement(activityOf(view.getContext()));
                return;
            default:
                MediaHelper.getInstance().showPrivacyPolicy(activityOf(view.getContext()));
        }
    }

    /** The activity behind a view's context (views inflated in a fragment carry a wrapper). */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
