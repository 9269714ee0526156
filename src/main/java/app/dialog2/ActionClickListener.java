/*
 * Routes clicks on the VipDialog's views to one action chosen by the type given at construction,
 * so one class serves several buttons. Types 0 to 5 cover back handling, the usage help screen,
 * the two pay-method choices and purchase start. Any other type stores a coupon expiry and posts
 * the dialog's delayed hide.
 */
package app.dialog2;

import android.content.SharedPreferences;
import android.view.View;

import app.media.helper.UsageHelpRunnable;
import app.settings.AppSettings;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final VipDialog fragment;

    public ActionClickListener(VipDialog fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        VipDialog fragment = this.fragment;
        // Types 2 and 3 only write 1 or 2 into payMethodLive, and whatever observes that LiveData
        // reacts to the change.
        switch (type) {
            case 0:
                int defaultIndexBackpressstart = VipDialog.defaultIndex;
                fragment.handleBackPress();
                break;
            case 1:
                int defaultIndexOnviewcreated = VipDialog.defaultIndex;
                UsageHelpRunnable.show(fragment.requireContext());
                break;
            case 2:
                int defaultIndexOnviewcreated2 = VipDialog.defaultIndex;
                fragment.payMethodLive.setValue(1);
                break;
            case 3:
                int defaultIndexOnviewcreated3 = VipDialog.defaultIndex;
                fragment.payMethodLive.setValue(2);
                break;
            case 4:
                int defaultIndexOnviewcreated4 = VipDialog.defaultIndex;
                fragment.startPurchase();
                break;
            case 5:
                final int defaultIndexOnviewcreated5 = VipDialog.defaultIndex;
                fragment.startPurchase();
                break;
            default:
                final int defaultIndexStarttimer = VipDialog.defaultIndex;
                // 1800000 ms is 30 minutes, so a click at time T stores T + 1800000 as the coupon
                // expiry.
                final Long expirationTime = System.currentTimeMillis() + 1800000;
                final SharedPreferences.Editor editor = AppSettings.editor();
                editor.putLong("coupon_time_key", expirationTime);
                // commit() writes synchronously, so the stored expiry is already saved before the
                // delayedHide runnable is posted.
                editor.commit();
                fragment.handler.post(fragment.delayedHide);
                break;
        }
    }
}
