/*
 * Confirmation dialog fragment whose button visibility, title, message and button text come from a
 * DialogConfig. onCreate sets the style and makes the dialog non-cancelable. onCreateDialog
 * removes the window title and sets an animation. onCreateView inflates the binding, hides each
 * element whose flag is false, applies the non-null texts and wires both buttons to
 * ActionClickListener, which reports taps through callback2.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritec.word.excel.databinding.DialogBottomConfirmBinding;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

public class BottomDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT = 0;
    public DialogBottomConfirmBinding binding;
    public ResultListener callback2;
    public String buttonText;
    public String messageText;
    public String titleText;
    /**
     * showTop controls the confirm button and showBottom the cancel button, as the constructor and
     * onCreateView map them.
     */
    public boolean showBottom;
    public boolean showMessage;
    public boolean showTitle;
    public boolean showTop;

    /**
     * With this constructor every show flag stays false and callback2 stays null, so onCreateView
     * hides the title, the message, both buttons and the divider unless the fields are set
     * directly.
     */
    public BottomDialogFragment() {
    }

    public BottomDialogFragment(DialogConfig config) {
        this.callback2 = config.callback;
        this.showTop = config.showConfirmButton;
        this.showBottom = config.showCancelButton;
        this.showTitle = config.showTitle;
        this.showMessage = config.showMessage;
        this.titleText = config.title;
        this.messageText = config.message;
        this.buttonText = config.buttonText;
    }

    @Override // com.priratra.globallibs.base.BaseDialogFragment
    public final void dismissSafely() {
        super.dismissSafely();
    }

    @Override // com.priratra.globallibs.base.BaseDialogFragment
    public final void showDialog(Activity activity) {
        super.showDialog(activity);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; with setCancelable(false), back presses and
        // outside touches do not close the dialog, so only the buttons do.
        setStyle(1, R.style.BottomDialog);
        setCancelable(false);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before content is added,
        // so it is done here on the freshly created dialog.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DialogBottomConfirmBinding.inflate(layoutInflater);
        // The divider is hidden when either button is hidden, so it only shows when both buttons
        // are visible.
        if (!this.showTop) {
            this.binding.divider.setVisibility(View.GONE);
            this.binding.confirm.setVisibility(View.GONE);
        }
        if (!this.showBottom) {
            this.binding.divider.setVisibility(View.GONE);
            this.binding.cancel.setVisibility(View.GONE);
        }
        if (!this.showTitle) {
            this.binding.title.setVisibility(View.GONE);
        }
        if (!this.showMessage) {
            this.binding.message.setVisibility(View.GONE);
        }
        // Null texts leave whatever text the layout already holds.
        String title = this.titleText;
        if (title != null) {
            ((TextView) this.binding.title).setText(title);
        }
        String message = this.messageText;
        if (message != null) {
            ((TextView) this.binding.message).setText(message);
        }
        String button = this.buttonText;
        if (button != null) {
            ((TextView) this.binding.confirm).setText(button);
        }
        ((TextView) this.binding.confirm).setOnClickListener(new ActionClickListener(this, 0));
        ((TextView) this.binding.cancel).setOnClickListener(new ActionClickListener(this, 1));
        return this.binding.getRoot();
    }
}
