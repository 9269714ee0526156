package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.y_2;
import androidx.fragment.app.DialogFragment;

import com.velritec.word.excel.R;

import app.host.HostActivity;
import app.util.SettingsIntentRunnable;

/**
 * A title-less message dialog that the user cannot cancel. Both of its buttons only dismiss it,
 * and no result is reported back.
 */
public class MessageDialog extends DialogFragment {
    public y_2 binding;

    private static final int DEFAULT_STYLE = android.R.style.Theme_Material_Dialog;

    /**
     * This helper does not use this class. It shows a BottomDialogFragment with an icon, a close
     * button and a confirm button, but no cancel button.
     */
    public static void showMessage(String msg, HostActivity activity, SettingsIntentRunnable msg_closed) {
        DialogConfig config = new DialogConfig();
        config.callback = new DialogCallbackWrapper(msg_closed, 2);
        config.showIcon = true;
        config.showClose = true;
        config.showCancel = false;
        config.showConfirm = true;
        config.message = msg;

        BottomDialogFragment fragment = new BottomDialogFragment(config);
        fragment.showDialog(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it, so only the buttons dismiss it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, DEFAULT_STYLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = y_2.h(getLayoutInflater());

        TextView cancelBtn = (TextView) binding.c;
        TextView confirmBtn = (TextView) binding.d;

        ((TextView) binding.f).setVisibility(View.GONE);
        TextView titleView = (TextView) binding.e;
        // The title is always blanked, so only the confirm button text is set.
        titleView.setText("");

        confirmBtn.setText(getString(R.string.determine));
        cancelBtn.setOnClickListener(v -> dismiss());
        confirmBtn.setOnClickListener(v -> dismiss());
        return binding.f();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
