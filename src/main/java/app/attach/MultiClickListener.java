package app.attach;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.h1_2;

import app.analytics.Analytics;
import app.camera.control.CallbackDispatcher;
import app.camera.control.DelayedTask;
import app.camera.control.UrlHelper;
import app.dialog.LoadingDialog;
import app.download.Downloader;
import app.excel.flow.ResponseHandler;
import app.filelist.MultiTypeAdapter;
import app.text.Strings;

import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.youth.banner.adapter.BannerAdapter;

/**
 * 二合一的事件监听器
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 needs a MultiTypeAdapter owner and a String payload; otherwise the owner must be a
     * BannerAdapter.
     */
    public final int action;
    public final h1_2 owner;
    public final Object payload;

    public final int index;

    public MultiClickListener(h1_2 owner, Object payload, int index, int action) {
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
                // Without a listener the click does nothing.
                if (null != listener) {
                    CustomerServiceActivity activity = (CustomerServiceActivity) listener.target;
                    LoadingDialog.show(activity);
                    DelayedTask task = new DelayedTask(5);
                    // Runs DelayedTask(5) 3000 ms later on the activity's main looper.
                    new Handler(activity.getMainLooper()).postDelayed(task, 3000);
                    String number = "" + index;
                    ResponseHandler handler = new ResponseHandler(activity, refer, 6);
                    // The index picks the file: index 3 gives kf/3.txt, appended to the base URL.
                    String path = Strings.concat("kf/", number, ".txt");
                    String url = UrlHelper.join("http://res.example/http_res/", path);
                    // Logs the URL before the download starts; the handler gets the response with
                    // refer and 6.
                    Analytics.log(url);
                    Downloader.download(url, handler);
                }
                break;
            default:
                BannerAdapter.b((BannerAdapter) owner, payload, index, view);
                break;
        }
    }
}
