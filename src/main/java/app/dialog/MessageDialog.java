/*
 * Confirmation dialogs: showMessage builds a bottom sheet from a DialogConfig with a message,
 * confirm and cancel buttons and no title, while MessageDialog itself is a non-cancelable dialog
 * whose two buttons both close it.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.velritec.word.excel.databinding.DialogBottomConfirmBinding;
import androidx.fragment.app.DialogFragment;

import com.velritec.word.excel.R;

import androidx.appcompat.app.AppCompatActivity;
import app.util.SettingsIntentRunnable;

public class MessageDialog extends DialogFragment {
    public DialogBottomConfirmBinding binding;

    static final int DEFAULT_STYLE = android.R.style.Theme_Material_Dialog;

    /**
     * The msg_closed runnable is wrapped in DialogCallbackWrapper with code 2 and handed to the
     * BottomDialogFragment as its callback; MessageDialog itself is not created here.
     */
    public static void showMessage(String msg, AppCompatActivity activity, SettingsIntentRunnable msg_closed) {
        DialogConfig config = new DialogConfig();
        config.callback = new DialogCallbackWrapper(msg_closed, 2);
        config.showConfirmButton = true;
        config.showCancelButton = true;
        config.showTitle = false;
        config.showMessage = true;
        config.message = msg;

        BottomDialogFragment fragment = new BottomDialogFragment(config);
        fragment.showDialog(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, DEFAULT_STYLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated from the fragment's own getLayoutInflater() rather than the passed inflater.
        binding = DialogBottomConfirmBinding.inflate(getLayoutInflater());

        TextView cancelBtn = (TextView) binding.cancel;
        TextView confirmBtn = (TextView) binding.confirm;

        ((TextView) binding.title).setVisibility(View.GONE);
        TextView titleView = (TextView) binding.message;
        // The title is hidden and the message left empty; only the confirm text is set, from
        // R.string.determine.
        titleView.setText("");

        confirmBtn.setText(getString(R.string.determine));
        // Either button just dismisses.
        cancelBtn.setOnClickListener(v -> dismiss());
        confirmBtn.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
