/*
 * Gathers the views of the mine page, passed in already found, and exposes a second set of names
 * for four of them. Each alias field holds the very same object as its original, so hiding or
 * showing vipContainer also changes toUp, and the reverse.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Hand-made view binding of fragment_mine (MineFragment), not of activity_main. */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final TextView beian;
    public final LinearLayout complaint;
    public final LinearLayout deleteAccount;
    public final LinearLayout feedback;
    public final ConstraintLayout head;
    public final ImageView imageView5;
    public final TextView logout;
    public final LinearLayout privacyPolicy;
    public final LinearLayout revoke;
    public final LinearLayout toUp;
    public final TextView toUpText;
    public final LinearLayout userAgreement;
    public final ImageFilterView userHead;
    public final TextView username;
    public final LinearLayout vipCenter;
    public final TextView vipInfo;
    public final TextView vipName;
    /** Names MineUiUpdater uses: the entries shown only when logged in, the upgrade banner and its text. */
    public final View loginContainer;
    /**
     * Typed as View, so code needing LinearLayout methods on this entry must use deleteAccount or
     * cast.
     */
    public final View userContainer;
    public final TextView renewButton;
    public final View vipContainer;

    /**
     * Takes views already located by the caller; nothing here inflates a layout or checks any
     * argument for null.
     */
    public ActivityMainBinding(LinearLayout root, TextView beian, LinearLayout complaint, LinearLayout deleteAccount,
                               LinearLayout feedback, ConstraintLayout head, ImageView imageView5, TextView logout,
                               LinearLayout privacyPolicy, LinearLayout revoke, LinearLayout toUp, TextView toUpText,
                               LinearLayout userAgreement, ImageFilterView userHead, TextView username,
                               LinearLayout vipCenter, TextView vipInfo, TextView vipName) {
        this.root = root;
        this.beian = beian;
        this.complaint = complaint;
        this.deleteAccount = deleteAccount;
        this.feedback = feedback;
        this.head = head;
        this.imageView5 = imageView5;
        this.logout = logout;
        this.privacyPolicy = privacyPolicy;
        this.revoke = revoke;
        this.toUp = toUp;
        this.toUpText = toUpText;
        this.userAgreement = userAgreement;
        this.userHead = userHead;
        this.username = username;
        this.vipCenter = vipCenter;
        this.vipInfo = vipInfo;
        this.vipName = vipName;
        // The aliases are set from the same arguments, so a null passed for logout, deleteAccount,
        // toUpText or toUp leaves its alias null too.
        this.loginContainer = logout;
        this.userContainer = deleteAccount;
        this.renewButton = toUpText;
        this.vipContainer = toUp;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
