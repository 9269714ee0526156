/*
 * Reloads the editor in two steps on the UI thread: kind 0 clears window.onbeforeunload in the
 * page and posts kind 1 to run 100 ms later, and kind 1 reloads the view and reports value 2.
 */
package editor;

import analytics.Analytics;


public final class ReloadTask implements Runnable {
   public final int kind;
   public final ReloadCallback owner;

   public ReloadTask(ReloadCallback owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int type = this.kind;
      ReloadCallback callback = this.owner;
      switch(type) {
      case 0:
         TaskHandler helper = callback.editor;
         ((DocEditorView)helper.primary).loadUrl("javascript:window.onbeforeunload=null;");
         DocEditorView editorView = (DocEditorView)helper.primary;
         ReloadTask task = new ReloadTask(callback, 1);
         // The delay lets the cleared handler take effect before the reload runs.
         editorView.postDelayed(task, 100L);
         break;
      default:
         ((DocEditorView)callback.editor.primary).reload();
         Analytics.reportEvent("编辑器刷新", String.valueOf(2), true);
      }
   }
}
