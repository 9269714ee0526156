/*
 * Handles both buttons of InputDialog, chosen by action: 0 is cancel, any other value is OK.
 * Either path that closes the dialog first calls the callback and then sets dialog.callback4 to
 * null before dismissSafely, so the dialog's onDestroyView does not report a second cancel.
 */
package app.dialog2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velritec.word.excel.R;

import appcontext.AppContextHolder;
import app.callback.FileChooserCallback;
import paging.GuideBinding;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

public final class InputDialogClickListener implements View.OnClickListener {

    public final int action;
    public final InputDialog dialog;

    public InputDialogClickListener(InputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        InputDialog dialog = this.dialog;
        
        if (action != 0) {
         // === ok ===
        int requestCode = InputDialog.requestCode;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GuideBinding binding1 = dialog.binding;
        Intrinsics.checkNotNull(binding1);
        String input = ((EditText) binding1.input).getText().toString();
        
        // 检查是否需要非空校验
        if (dialog.notNull && input.length() == 0) {
            // Cancels the toast ToastUtil last recorded so repeated empty submits replace the
            // prompt instead of queueing it.
            Toast toast = ToastUtil.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            // On the main thread the toast is built and stored here; from other threads the
            // message is handed to ToastUtil.show.
            if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                Toast t = Toast.makeText(AppContextHolder.context, R.string.msg_please_input, Toast.LENGTH_SHORT);
                t.show();
                ToastUtil.currentToast = t;
            } else {
                int msgRes = R.string.msg_please_input;
                Handler handler = new Handler(Looper.getMainLooper());
                ToastUtil.show(msgRes);
            }
        } else {
            // 验证通过，执行确认回调
            FileChooserCallback callback4 = dialog.callback4;
            // The text is passed as typed, with no trimming, so a field holding only spaces has a
            // non-zero length and passes the notNull check.
            if (callback4 != null) {
                callback4.accept(input);
            }
            // 清除回调引用，避免重复调用
            dialog.callback4 = null;
            // 安全关闭对话框
            dialog.dismissSafely();
        }
            return;
        } else {
         // === cancel ===
        int requestCode = InputDialog.requestCode;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        
        // Cancel never reads the field.
        FileChooserCallback cb = dialog.callback4;
        if (cb != null) {
            cb.onCancel();
        }
        // 清除回调引用，避免重复调用
        dialog.callback4 = null;
        
        dialog.dismissSafely();
        }
    }
}
