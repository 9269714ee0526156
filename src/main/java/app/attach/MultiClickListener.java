/*
 * Click listener whose behaviour depends on action, and only action 0 does anything. For that
 * action the owner must be a MultiTypeAdapter whose listener is a CallbackDispatcher targeting a
 * CustomerServiceActivity, and the payload must be a String. The listener then shows a loading
 * dialog on that activity, schedules the dialog's dismissal, and downloads a text file chosen by
 * index, passing the result to a ResponseHandler.
 */
package app.attach;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.control.CallbackDispatcher;
import app.dialog.LoadingDialog;
import app.download.Downloader;
import app.excel.flow.ResponseHandler;
import app.filelist.MultiTypeAdapter;
import config.AppConfig;

import com.priratra.globallibs.ui.activities.CustomerServiceActivity;

/**
 * 二合一的事件监听器
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter owner;
    public final Object payload;

    /**
     * Becomes the file number in the download path; for example, 3 gives kf/3.txt.
     */
    public final int index;

    public MultiClickListener(RecyclerView.Adapter owner, Object payload, int index, int action) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
                String refer = (String) payload;
                CallbackDispatcher listener = (CallbackDispatcher) adapter.listener;
                // With no listener set, the tap is ignored and no dialog appears.
                if (null != listener) {
                    CustomerServiceActivity activity = (CustomerServiceActivity) listener.target;
                    LoadingDialog.showIfNeeded(activity);
                    Runnable task = LoadingDialog::dismissLater;
                    // Hides the loading dialog 3000 ms later on the activity's main looper.
                    new Handler(activity.getMainLooper()).postDelayed(task, 3000);
                    String number = "" + index;
                    ResponseHandler handler = new ResponseHandler(activity, refer, 6);
                    String path = "kf/" + number + ".txt";
                    String url = formatting.DateFormatter.resolveUrl(path);
                    AppConfig.log(url);
                    Downloader.download(url, handler);
                }
                break;
            default:
                break;
        }
    }
}
