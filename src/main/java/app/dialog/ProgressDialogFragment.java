/*
 * Non-cancelable dialog showing a simulated percentage for docType. onStart records startTime and
 * calls updateProgress, which schedules a DelayedAction every 500 ms while under the timeout.
 * Event 23003 restarts the clock through ProgressListenerImpl. After the timeout the dialog either
 * reveals its close button or, if errorCode is set, is replaced by an error alert.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import app.permission.PermissionUtils;
import callbacks.DialogCallback;
import config.AppConfig;
import event.EventBus;
import textinput.DelayedAction;
import androidx.appcompat.app.AppCompatActivity;

public class ProgressDialogFragment extends BaseDialogFragment {
    public TextView titleView;
    public ImageButton closeButton;
    public View rootView;
    public final int estimatedDuration;
    public static final int PROGRESS_NONE = 0;
    public long startTime;
    /**
     * Cap for the displayed percentage; onCreate overwrites the 93 with a random value.
     */
    public int maxPercent = 93;
    /**
     * A nonzero value is used as a string resource id for the error message.
     */
    public int errorCode = PROGRESS_NONE;                       //错误码，0为无错误
    public final int timeoutMillis = 40000;  //超时时间毫秒
    public int docType = 0;                             //文档类型
    public ProgressListenerImpl progressListener;

    /**
     * Initializes default values.
     */
    public ProgressDialogFragment() {
        // Milliseconds at which the computed percentage would reach 100 before capping.
        estimatedDuration = 5600;
        startTime = 0L;
        docType = 0;
    }

    @Override
    public void dismissSafely() {
        // Prevent dismiss if dialog is not showing
        if (!isDialogShowing()) {
            return;
        }
        super.dismissSafely();
    }

    @Override
    public void showDialogWithCallback(Activity activity, DialogCallback dialogCallback) {
        // Prevent show if dialog is already showing
        if (isDialogShowing()) {
            return;
        }
        super.showDialogWithCallback(activity, dialogCallback);
    }

    /**
     * Updates the progress and checks if the conversion is completed within the given timeout.
     */
    public final void updateProgress() {
        // Stop once the dialog is no longer showing
        if (!isDialogShowing()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTime;

        // Calculate progress percentage and keep it within limits
        int progressPercent = (int) (((float) elapsedTime / (float) estimatedDuration) * 100);
        // Example: 2800 ms elapsed gives 2800/5600*100 = 50%. 6000 ms gives 107, capped to
        // maxPercent, e.g. 95. Under 56 ms the result is 0 and is raised to 1.
        if (progressPercent > maxPercent) {
            progressPercent = maxPercent;
        }

        // Ensure progress is at least 1%
        if (progressPercent < 1) {
            progressPercent = 1;
        }

        // Update the progress text view
        String progressText = PermissionUtils.getStringResource(docType) + ": " + progressPercent + "%";
        AppConfig.log(progressText);
        try {
            TextView titleTxt = this.titleView;
            if (titleTxt != null)
                titleTxt.setText(progressText);
            // Past timeoutMillis, no error leaves the dialog up with the close button visible. An
            // error dismisses the dialog and, if the activity is still alive, shows a type-3 alert
            // with no title and the error string.
            if (elapsedTime > timeoutMillis) {
                if (errorCode == PROGRESS_NONE) {         //如果无错误码，则显示close按钮
                    this.closeButton.setVisibility(View.VISIBLE);
                } else {                                  //如果有错误码，则显示错误信息；
                    dismissSafely();
                    // The host must be an AppCompatActivity. A failed cast here is caught and
                    // logged by the handler below.
                    AppCompatActivity activity = (AppCompatActivity) requireActivity();
                    int errorCode = this.errorCode;
                    if (!PermissionUtils.isActivityGone(activity)) {
                        AlertDialogFragment alertDialog = new AlertDialogFragment(3);
                        alertDialog.title = null;
                        alertDialog.body = activity.getString(errorCode);
                        alertDialog.showDialog(activity);
                    }
                }
            }
        } catch (Exception e) {
            AppConfig.logException(e);
        }

        // Recursive call to check progress periodically
        if (elapsedTime < timeoutMillis) {
            AppConfig.runDelayed(500, new DelayedAction(8, this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        setCancelable(false);

        // Randomize the max percent between 90 and 98
        maxPercent = (int) ((Math.random() * (99 - 90)) + 90);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.dialog_progress, null);
        titleView = rootView.findViewById(R.id.title);
        closeButton = rootView.findViewById(R.id.closebtn);
        String name = PermissionUtils.getStringResource(docType);
        titleView.setText(name + ": 1%");

        closeButton.setOnClickListener(v -> dismissSafely());
        // Progress events reset the start time through ProgressListenerImpl, while the view exists.
        progressListener = new ProgressListenerImpl(this);
        // The same listener object is unregistered in onDestroyView, so each created view holds
        // exactly one subscription.
        EventBus.getInstance().register(23003, progressListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(23003, progressListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        // startTime is reset on every start, so the percentage restarts each time the dialog
        // becomes visible again.
        startTime = System.currentTimeMillis();
        updateProgress(); // Start checking progress
    }
}
