/*
 * Handles a reload dialog for the editor, with behavior chosen by kind. Kind 0 confirms through a
 * ReloadTask on the UI thread and cancels by closing the editor. Any other kind ignores confirm,
 * and on cancel reloads and reports value 1.
 */
package editor;

import analytics.Analytics;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.DialogCallback;

import config.AppConfig;


public final class ReloadCallback implements DialogCallback {
   public final int kind;
   public final TaskHandler editor;

   public ReloadCallback(TaskHandler editor, int kind) {
      this.kind = kind;
      this.editor = editor;
   }

   @Override
   public final void onConfirm() {
      switch(this.kind) {
      case 0:
         AppCompatActivity activity = ((DocEditorView)this.editor.primary).activity;
         AppConfig.runOnUi(activity, new ReloadTask(this, 0));
      default:
      }
   }

   @Override
   public final void onDismiss() {
   }

   @Override
   public final void onCancel() {
      int type = this.kind;
      TaskHandler editor = this.editor;
      switch(type) {
      case 0:
         ((DocEditorView)editor.primary).closeEditor();
         break;
      default:
         ((DocEditorView)editor.primary).reload();
         Analytics.reportEvent("编辑器刷新", String.valueOf(1), true);
      }

   }
}
