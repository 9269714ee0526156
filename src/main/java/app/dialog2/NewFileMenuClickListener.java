/*
 * Dispatches the taps of NewFileDialog's menu: each instance is bound to one action index and, on
 * click, casts the dialog's listener to MainActivityBase, starts the matching job or dialog, then
 * dismisses the menu. All branches but the import one record an event through AppConfig.track
 * first; the create-document branches also pass a localized label to NewFileJobs. The listener
 * must be set before any tap, since a null listener throws instead of dismissing.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

import com.velritec.word.excel.R;

import app.callback.MenuListener;
import app.pdf.MainActivityBase;
import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class NewFileMenuClickListener implements View.OnClickListener {

    /**
     * Index from 0 to 8 picks a fixed menu entry; any other value falls to the handwriting branch.
     */
    public final int action;
    public final NewFileDialog dialog;

    public NewFileMenuClickListener(NewFileDialog newFileDialog, int action) {
        this.action = action;
        this.dialog = newFileDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NewFileDialog newFileDialog = this.dialog;
                int i = NewFileDialog.DEFAULT_REQUEST;
                // Kotlin's parameter check throws if the dialog reference is null; the constructor
                // does not check it.
                Intrinsics.checkNotNullParameter(newFileDialog, "this$0");
                MenuListener listener = newFileDialog.listener;
                if (listener != null) {
                    // The cast requires the listener to be a MainActivityBase; another
                    // MenuListener implementation would fail here with ClassCastException.
                    MainActivityBase activity = (MainActivityBase) listener;
                    AppConfig.track("新建word");
                    String message = AppConfig.getString(R.string.lb_new_word);
                    // Dismissing only after the launch call means the menu stays open if the
                    // launch throws.
                    NewFileJobs.launchNewWord(activity, message);
                    newFileDialog.dismissSafely();
                    return;
                } else {
                    // A missing listener raises Kotlin's uninitialized-property exception naming
                    // mListener; the trailing throw null only satisfies the compiler, as that call
                    // never returns.
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 1 creates a spreadsheet, tracked and labelled like the document branch above.
            case 1:
                NewFileDialog newFileDialog2 = this.dialog;
                int i2 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog2, "this$0");
                MenuListener listener2 = newFileDialog2.listener;
                if (listener2 != null) {
                    MainActivityBase activity2 = (MainActivityBase) listener2;
                    AppConfig.track("新建excel");
                    String message2 = AppConfig.getString(R.string.lb_new_excel);
                    NewFileJobs.launchNewExcel(activity2, message2);
                    newFileDialog2.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 2 creates a presentation the same way.
            case 2:
                NewFileDialog newFileDialog3 = this.dialog;
                int i3 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog3, "this$0");
                MenuListener listener3 = newFileDialog3.listener;
                if (listener3 != null) {
                    MainActivityBase activity3 = (MainActivityBase) listener3;
                    AppConfig.track("新建ppt");
                    String message3 = AppConfig.getString(R.string.lb_new_ppt);
                    NewFileJobs.launchNewPpt(activity3, message3);
                    newFileDialog3.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 3 creates a PDF; unlike the three branches above, no label string is passed.
            case 3:
                NewFileDialog newFileDialog4 = this.dialog;
                int i4 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog4, "this$0");
                MenuListener listener4 = newFileDialog4.listener;
                if (listener4 != null) {
                    MainActivityBase activity4 = (MainActivityBase) listener4;
                    AppConfig.track("新建pdf");
                    NewFileJobs.launchNewPdf(activity4);
                    newFileDialog4.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 4 opens ImportInstructionsDialog with an empty arguments Bundle, shown over
            // the activity, then closes this menu.
            case 4:
                NewFileDialog newFileDialog5 = this.dialog;
                int i5 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog5, "this$0");
                MenuListener listener5 = newFileDialog5.listener;
                if (listener5 != null) {
                    MainActivityBase activity5 = (MainActivityBase) listener5;
                    AppConfig.track("微信导入");
                    ImportInstructionsDialog importInstructionsDialog = new ImportInstructionsDialog();
                    importInstructionsDialog.setArguments(new Bundle());
                    importInstructionsDialog.showDialog(activity5);
                    // The instructions dialog is shown before this menu is dismissed, so it
                    // replaces the menu on screen.
                    newFileDialog5.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 5 asks the activity itself to import a file, not through NewFileJobs, and is
            // the only branch that records no tracking event.
            case 5:
                NewFileDialog newFileDialog6 = this.dialog;
                int i6 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog6, "this$0");
                MenuListener listener6 = newFileDialog6.listener;
                if (listener6 != null) {
                    ((MainActivityBase) listener6).importFile();
                    newFileDialog6.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Actions 6, 7 and 8 each start a recognition job with no label; this one is document
            // restoration, per its tracked event name.
            case 6:
                NewFileDialog newFileDialog7 = this.dialog;
                int i7 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog7, "this$0");
                MenuListener listener7 = newFileDialog7.listener;
                if (listener7 != null) {
                    MainActivityBase activity6 = (MainActivityBase) listener7;
                    AppConfig.track("文档还原");
                    NewFileJobs.launchOcrDoc(activity6);
                    newFileDialog7.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 7 is table restoration.
            case 7:
                NewFileDialog newFileDialog8 = this.dialog;
                int i8 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog8, "this$0");
                MenuListener listener8 = newFileDialog8.listener;
                if (listener8 != null) {
                    MainActivityBase activity7 = (MainActivityBase) listener8;
                    AppConfig.track("表格还原");
                    NewFileJobs.launchOcrExcel(activity7);
                    newFileDialog8.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Action 8 is text recognition.
            case 8:
                NewFileDialog newFileDialog9 = this.dialog;
                int i9 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog9, "this$0");
                MenuListener listener9 = newFileDialog9.listener;
                if (listener9 != null) {
                    MainActivityBase activity8 = (MainActivityBase) listener9;
                    AppConfig.track("文字识别");
                    NewFileJobs.launchOcrText(activity8);
                    newFileDialog9.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            // Every action outside 0 to 8, including negative values, ends up here and starts
            // handwriting recognition.
            default:
                NewFileDialog newFileDialog10 = this.dialog;
                int i10 = NewFileDialog.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(newFileDialog10, "this$0");
                MenuListener listener10 = newFileDialog10.listener;
                if (listener10 != null) {
                    MainActivityBase activity9 = (MainActivityBase) listener10;
                    AppConfig.track("手写识别");
                    NewFileJobs.launchOcrHand(activity9);
                    newFileDialog10.dismissSafely();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
        }
    }
}
