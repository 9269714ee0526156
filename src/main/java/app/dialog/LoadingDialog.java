/*
 * A single non-cancelable loading dialog tracked in a static instance: showIfNeeded opens it when
 * none is showing, and dismissLater closes it on the main thread and clears the slot.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import app.permission.PermissionUtils;

public class LoadingDialog extends BaseDialogFragment {
    public static LoadingDialog instance;

    /**
     * Posts to the main looper so any thread can call it; instance is cleared only when the post
     * runs, so a showIfNeeded call before then returns without showing.
     */
    public static void dismissLater() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (instance != null) {
                instance.dismissSafely();
                instance = null;
            }
        });
    }

    public static void showIfNeeded(FragmentActivity activity) {
        if (instance != null) return;
        // Hosts that PermissionUtils reports as gone get no dialog.
        if (PermissionUtils.isActivityGone(activity)) return;
        instance = new LoadingDialog();
        instance.showDialog(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        // Back presses and outside taps do not close it; it is closed through dismissLater.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_loading, null);
    }
}
