package app.dialog;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.request.PendingRequest;
import appcontext.AppContextHolder;
import callbacks.DialogCallback;

/**
 * The storage prompt's buttons (the kind-1 role of editor.PromptCallback, whose kind 0 needs the
 * editor): confirm opens the all-files access screen (request 21289), cancel completes the
 * pending request with false.
 */
public final class AllFilesAccessPrompt implements DialogCallback {
    public final AppCompatActivity activity;
    public final PendingRequest pending;

    public AllFilesAccessPrompt(AppCompatActivity activity, PendingRequest pending) {
        this.activity = activity;
        this.pending = pending;
    }

    @Override
    public void onConfirm() {
        dismissPrompt();
        // If the all-files access screen cannot open, the app details screen opens instead.
        try {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(String.format("package:%s", AppContextHolder.packageName)));
            activity.startActivityForResult(intent, 21289);
        } catch (Exception e) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse(String.format("package:%s", AppContextHolder.packageName)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 21289);
        }
    }

    @Override
    public void onCancel() {
        dismissPrompt();
        pending.onPermissionResult(false);
    }

    private static void dismissPrompt() {
        DialogFragment dialog = ScopeStorageDialogFragment.current;
        if (dialog != null) {
            dialog.dismiss();
            ScopeStorageDialogFragment.current = null;
        }
    }
}
