/*
 * Dialog callback with two behaviors selected by kind, which the chosen constructor fixes. Kind 0
 * serves the editor's save-before-quit prompt and either saves or closes the editor. Kind 1 serves
 * a storage permission prompt and either opens system settings or reports refusal. context and
 * extra hold the objects each kind needs and are cast back on every call.
 */
package editor;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.DialogCallback;

import appcontext.AppContextHolder;

import app.dialog.ScopeStorageDialogFragment;
import app.dialog.StorageCheckCallback;


import java.util.HashMap;

import app.request.PendingRequest;

public final class PromptCallback implements DialogCallback {
   public final int kind;
   public final Object extra;
   public final Object context;

   public PromptCallback(TaskHandler helper, HashMap data) {
      this.kind = 0;
      this.context = helper;
      this.extra = data;
   }

   @Override
   public final void onConfirm() {
      int type = this.kind;
      Object context = this.context;
      switch(type) {
      case 0:
         TaskHandler helper = (TaskHandler)context;
         // Confirm starts save observation, then saves to the saveurl from the quit data with the
         // true flag.
         helper.observeSave();
         ((DocEditorView)helper.primary).save((String)((HashMap)this.extra).get("saveurl"), true);
         break;
      default:
         // Confirm dismisses the current storage dialog, then opens the all-files-access screen
         // for this package with request code 21289; if starting it throws, the app details screen
         // opens instead with the same code.
         DialogFragment dialog = ScopeStorageDialogFragment.current;
         if (dialog != null) {
            dialog.dismiss();
            ScopeStorageDialogFragment.current = null;
         }

         AppCompatActivity activity = (AppCompatActivity)context;

         try {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(String.format("package:%s", AppContextHolder.packageName)));
            activity.startActivityForResult(intent, 21289);
         } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse(String.format("package:%s", AppContextHolder.packageName)));
            activity.startActivityForResult(intent, 21289);
         }
      }

   }

   @Override
   public final void onDismiss() {
   }

   @Override
   public final void onCancel() {
      switch(this.kind) {
      case 0:
         TaskHandler helper = (TaskHandler)this.context;
         ((DocEditorView)helper.primary).closeEditor();
         break;
      default:
         // Cancel dismisses the storage dialog and reports a refused permission to the pending
         // request.
         DialogFragment dialog = ScopeStorageDialogFragment.current;
         if (dialog != null) {
            dialog.dismiss();
            ScopeStorageDialogFragment.current = null;
         }

         ((PendingRequest)this.extra).onPermissionResult(false);
      }

   }

   public PromptCallback(AppCompatActivity activity, StorageCheckCallback callback) {
      this.kind = 1;
      this.extra = callback;
      this.context = activity;
   }
}
