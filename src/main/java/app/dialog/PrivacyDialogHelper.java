/*
 * Builds and shows the privacy consent prompt as a platform AlertDialog around
 * privacy_confirm_dialog. Its agree and disagree buttons go to DialogButtonListener, and its two
 * links go to AgreementLinkClickListener, all reporting to one PrivacyListener. The instance
 * method adapts a ConsentCallback into that listener through a MediaHelper.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velritec.word.excel.R;

import app.media.helper.MediaHelper;
import callbacks.ConsentCallback;
import callbacks.PrivacyListener;

/**
 * 隐私政策弹窗单例
 */
public final class PrivacyDialogHelper {

    //单例
    public static PrivacyDialogHelper instance;

    public static void showPrivacyDialog(Activity activity, final PrivacyListener callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.privacy_confirm_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Both buttons receive the built dialog and the callback, with mode 0 for disagree and 1
        // for agree. The links use 0 for the privacy policy and 1 for the user agreement.
        view.findViewById(R.id.disagree).setOnClickListener(new DialogButtonListener(dialog, callback, 0));
        view.findViewById(R.id.agree).setOnClickListener(new DialogButtonListener(dialog, callback, 1));
        view.findViewById(R.id.policy_privacy_link).setOnClickListener(new AgreementLinkClickListener(0, activity, callback));
        view.findViewById(R.id.user_agreement_link).setOnClickListener(new AgreementLinkClickListener(1, activity, callback));
        dialog.show();
    }

    /**
     * 展示隐私政策
     * @param activity    Activity
     * @param callback ConsentCallback
     */
    public final void show(FragmentActivity activity, final
    ConsentCallback callback) {
        if (instance == null)
            instance = new PrivacyDialogHelper();

        // The MediaHelper built from this, 26 and the ConsentCallback serves as the
        // PrivacyListener for every control in the prompt.
        instance.showPrivacyDialog(activity, new MediaHelper(this, 26, callback));
    }

}
