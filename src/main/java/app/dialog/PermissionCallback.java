/*
 * Receives the option picked in a FileChooserDialog and starts the matching permission path.
 * Option 0 seeks broad storage access through a StorageCheckCallback, 1 requests the permission
 * groups listed in permissions and picks documents through FilePickerDialog.permissionHelper, 2
 * shows the import instructions screen, and -1 reopens the chooser via startPermissionFlow.
 */
package app.dialog;

import android.os.Build;
import android.os.Environment;

import java.util.ArrayList;
import java.util.Arrays;

import app.callback.FileChooserCallback;
import app.concurrent.AppUtils;
import app.camera.control.CallbackDispatcher;
import app.convert.ResultCallback;
import app.filepicker2.FileChooserDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.dialog2.ImportInstructionsDialog;
import editor.PromptCallback;

public final class PermissionCallback implements FileChooserCallback {

    public final AppCompatActivity host;
    public final int requestCode;
    public final int[] permissions;
    public final int pendingAction;
    /**
     * Set false by the constructor and passed on to StorageCheckCallback.
     */
    public final boolean autoRetry;
    public final ResultCallback callback;
    public PermissionCallback(AppCompatActivity host, int requestCode, int[] permissions, int pendingAction, ResultCallback callback) {
        this.host = host;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.pendingAction = pendingAction;
        this.autoRetry = false;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        Integer resolvedValue = (Integer) value;
        // The chooser is closed before the picker check, so it goes away even when nothing else
        // runs.
        FileChooserDialog prev = FileChooserDialog.current;
        if (prev != null) {
            prev.dismissAllowingStateLoss();
            FileChooserDialog.current = null;
        }
        AppCompatActivity host = this.host;
        int strategy = resolvedValue;
        int requestCode = this.requestCode;
        int[] permissions = this.permissions;
        int pendingAction = this.pendingAction;
        boolean autoRetry = this.autoRetry;
        ResultCallback callback = this.callback;
        // Nothing more happens while a FilePickerDialog is open.
        if (FilePickerDialog.instance != null) {
            return;
        }
        AppUtils.loggingEnabled = true;
        if (strategy == 0) {
            StorageCheckCallback storageCallback = new StorageCheckCallback(requestCode, pendingAction, host, callback, autoRetry, permissions);
            // Stored in c_2.p so onActivityResultHandled can answer it when request 21289 returns.
            com.bumptech.glide.c_2.p = storageCallback;

            int apiLevel = Build.VERSION.SDK_INT;
            // API 30 and up answer true at once when all-files access is held, otherwise show
            // ScopeStorageDialogFragment unless one is current; API 23 to 29 go through c_2.a;
            // older versions grant storage permissions at install, so the answer is true.
            if (apiLevel >= 30) {
                if (Environment.isExternalStorageManager()) {
                    storageCallback.onPermissionResult(true);
                } else {
                    PromptCallback continueCallback = new PromptCallback(host, storageCallback);
                    if (ScopeStorageDialogFragment.current == null) {
                        ScopeStorageDialogFragment dialog = new ScopeStorageDialogFragment();
                        ScopeStorageDialogFragment.current = dialog;
                        dialog.callback = continueCallback;
                        dialog.show(host.getSupportFragmentManager(), "scopestorage dialog");
                    }
                }
            } else if (apiLevel >= 23) {
                com.bumptech.glide.c_2.a(host, com.bumptech.glide.c_2.m, storageCallback);
            } else {
                storageCallback.onPermissionResult(true);
            }
        } else if (strategy == 1) {
            ArrayList<String> requestedPermissions = new ArrayList<>();
            // Entries of 0 or less are skipped; every other entry indexes c_2.i and all its
            // strings are added, e.g. {0, 1, 2} requests the entries of 1 and 2 together.
            for (int i = 0; i < permissions.length; i++) {
                int groupIndex = permissions[i];
                if (groupIndex > 0) {
                    requestedPermissions.addAll(
                            Arrays.asList(com.bumptech.glide.c_2.i[groupIndex])
                    );
                }
            }
            String[] permissionArray = requestedPermissions.toArray(new String[0]);

            FilePickerDialog.permissionHelper.pickDocuments(host, permissionArray, new CallbackDispatcher(25, callback));

        } else if (strategy == 2) {
            new ImportInstructionsDialog().showDialog(host);
        } else if (strategy == -1) {
            FilePickerDialog.startPermissionFlow(host, requestCode, permissions, pendingAction, callback);
        }
    }

    @Override
    public void onCancel() {
        FileChooserDialog prev = FileChooserDialog.current;
        if (prev != null) {
            prev.dismissAllowingStateLoss();
            FileChooserDialog.current = null;
        }
    }
}
