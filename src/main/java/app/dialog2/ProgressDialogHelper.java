/*
 * Manages one progress dialog for the whole process through static state shared with
 * ProgressTicker. show replaces any open dialog, starts a ticker that raises progress by one each
 * second on the main thread, and keeps a second ticker for immediate refreshes. advanceProgress
 * raises progress to a target and posts that refresh. dismiss closes the dialog, stops the ticker
 * and resets progress to 0, and completeProgress sets 100 and then suspends for 200 ms.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velritec.excel2.ui.dialog.ProgressDialogLifecycleObserver;
import com.velritec.word.excel.R;

import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

public abstract class ProgressDialogHelper {
    /**
     * Bound to the main looper, so both tickers update the ProgressBar on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Dialog dialog;
    public static ProgressTicker tickTask;
    public static ProgressTicker finishTask;
    public static int progress = 0;
    public static boolean finished = false;

    public static void show(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        finished = false;
        // Closes any earlier dialog and removes its ticker first, so only one runs; this also
        // resets progress to 0.
        dismiss();
        final Dialog current = new Dialog(activity);
        Window window = current.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.Alpha_0);
        }
        current.requestWindowFeature(Window.FEATURE_NO_TITLE);
        current.setContentView(R.layout.dialog_progress_bar);
        // Not cancelable, so back presses and outside touches cannot close it, and dismiss must be
        // called.
        current.setCancelable(false);
        TextView textView = (TextView) current.findViewById(R.id.text);
        if (textView != null) {
            String text = AppContextHolder.context.getString(R.string.lb_processing);
            textView.setText(text + "...");
        }
        ProgressBar progressBar = (ProgressBar) current.findViewById(R.id.progressBar);
        // Mode 0 reschedules itself every second; the mode 1 ticker is only posted from
        // advanceProgress.
        tickTask = new ProgressTicker(progressBar, 0);
        handler.post(tickTask);
        finishTask = new ProgressTicker(progressBar, 1);
        dialog = current;
        current.show();
        activity.getLifecycle().addObserver(new ProgressDialogLifecycleObserver());
    }

    public static void dismiss() {
        Dialog temp = dialog;
        if (temp != null) {
            temp.dismiss();
        }

        if (tickTask != null) {
            handler.removeCallbacks(tickTask);
        }
        dialog = null;
        tickTask = null;
        progress = 0;
    }

    public static void advanceProgress(int value) {
        finished = false;
        // Progress never moves backwards: at 40, advanceProgress(30) keeps 40 and
        // advanceProgress(70) sets 70.
        progress = Math.max(progress, value);
        if (finishTask != null) {
            handler.post(finishTask);
        }

    }

    public static Object completeProgress(Continuation<? super Unit> continuation) {
        advanceProgress(100);
        Object delayResult = DelayKt.delay(200L, continuation);
        // Returns the suspended marker when the delay suspends, so the caller resumes after 200
        // ms; otherwise it completes at once with Unit.
        if (delayResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return delayResult;
        } else {
            return Unit.INSTANCE;
        }
    }
}
