/*
 * Adapts one FileCallback to several unrelated requests, with kind deciding how owner and context
 * are cast and used. onSuccess hands JSON results to handleJson for kinds 1, 2 and 4, and text
 * results to handleText for 5, 6 and every other kind but 0, which removes a stored history entry
 * and reloads history itself. onFailure maps each kind to a toast, a forwarded failure, a null
 * success on a ConsentCallback or a dialog dismissal. The casts rely on constructing with the
 * right objects for the kind; a mismatch fails with ClassCastException on the first callback.
 */
package app.excel.flow;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.GoogleLoginManager;
import com.priratra.globallibs.business.ResponseCallback;
import com.priratra.globallibs.business.SkuManager;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;

import flags.FeatureFlags;
import app.model.ApiResult;
import app.model.SkuInfo;
import kotlin.jvm.internal.Intrinsics;
import callbacks.ConsentCallback;
import callbacks.FileCallback;
import docparam.HistoryRecord;
import app.flow.HistoryViewModel;
import app.dialog.LoadingDialog;
import app.dialog.LoginController;
import app.dialog.LoginUiRunnable;
import app.dialog.RespondIssuesDialog;
import app.settings.AppSettings;
import toast.ToastUtil;
import camera.core.DispatchRunnable;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// One callback class serving several requests; kind selects the behaviour
public final class ResponseHandler implements FileCallback {
    /**
     * Kind 3 and every value of 7 or more share the default branches: the login flow on success
     * and a toast on failure.
     */
    public final int kind;
    /**
     * Depending on kind: a HistoryRecord, a FileCallback, a String or an Activity.
     */
    public final Object owner;
    /**
     * Depending on kind: a HistoryFragment, GoogleLoginManager, SkuManager, ConsentCallback,
     * CustomerServiceActivity or LoginController.
     */
    public final Object context;

    /**
     * Takes owner first, then kind, then context; the other constructor takes context, owner and
     * kind.
     */
    public ResponseHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.context = obj2;
    }

    @Override // l7.FileCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // Removes the AppSettings entry keyed by the record's id, then reloads history
                // through the fragment's view model.
                AppSettings.remove(((HistoryRecord) this.owner).id);
                HistoryViewModel historyViewModel = ((HistoryFragment) this.context).historyVM;
                if (historyViewModel != null) {
                    historyViewModel.loadHistory();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("historyVM");
                    throw null;
                }
            case 1:
                handleJson((JSONObject) obj);
                return;
            case 2:
                handleJson((JSONObject) obj);
                return;
            case 4:
                handleJson((JSONObject) obj);
                return;
            case 5:
                handleText((String) obj);
                return;
            case 6:
                handleText((String) obj);
                return;
            default:
                handleText((String) obj);
                return;
        }
    }

    @Override // l7.FileCallback
    public final void onFailure(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ToastUtil.showError(obj);
                return;
            // Kind 1 reports the fixed ApiResult.UNKNOWN in place of the error it received, while
            // kinds 2 and 4 pass the error on unchanged.
            case 1:
                ((FileCallback) owner).onFailure(ApiResult.UNKNOWN);
                return;
            case 2:
                ((FileCallback) owner).onFailure(obj);
                return;
            case 4:
                ((FileCallback) owner).onFailure(obj);
                return;
            // A failed kind 5 request still completes the consent callback, with null in place of
            // the value passed on success.
            case 5:
                ((ConsentCallback) this.context).onSuccess(null);
                return;
            case 6:
                LoadingDialog.dismissLater();
                return;
            default:
                // Appends a fixed message to the failure object's text; obj must be non-null.
                ToastUtil.show(obj.toString() + "手机号不合法");
                return;
        }
    }

    public final void handleText(String text) {
        int kind = this.kind;
        Object context = this.context;
        Object owner = this.owner;
        switch (kind) {
            case 5: {
                String value = (String) owner;
                // Saves the owner string, not the response text, then passes that same string to
                // the callback.
                AppConfig.save("" + value);
                ((ConsentCallback) context).onSuccess(value);
                return;
            }
            case 6: {
                LoadingDialog.dismissLater();
                String message = (String) owner;
                int style = RespondIssuesDialog.DEFAULT_STYLE;
                Bundle arguments = new Bundle();
                // The dialog's title comes from the owner string and its content from the response
                // text.
                arguments.putString("title", message);
                arguments.putString("content", text);
                RespondIssuesDialog respondIssuesDialog = new RespondIssuesDialog();
                respondIssuesDialog.setArguments(arguments);
                respondIssuesDialog.showDialog((CustomerServiceActivity) context);
                return;
            }
            default: {
                LoginController loginController = (LoginController) context;
                Activity activity = (Activity) owner;
                loginController.getClass();
                // runOnUiThread runs the step at once when already on the main thread and posts it
                // otherwise, so only in the first case is it sure to run before the new thread's
                // work.
                activity.runOnUiThread(new LoginUiRunnable(loginController, 0));
                new Thread(new DispatchRunnable(loginController, 25, activity)).start();
                return;
            }
        }
    }

    public final void handleJson(JSONObject data) {
        int kind = this.kind;
        Object context = this.context;
        Object owner = this.owner;
        switch (kind) {
            case 1: {
                GoogleLoginManager googleLoginManager = (GoogleLoginManager) context;
                FileCallback fileCallback = (FileCallback) owner;
                googleLoginManager.getClass();
                String ggid = data.optString("googleid");
                // A signed-in user binds the Google account, otherwise it logs in with it
                if (AccountManager.getInstance().isLoggedIn()) {
                    AccountManager instance = AccountManager.getInstance();
                    // The flag only affects the bind request; the plain login request never sends
                    // resetoldaccount.
                    boolean resetOldAccount = FeatureFlags.resetOldAccount;
                    instance.getClass();
                    BusinessApi businessApi = BusinessApi.getInstance();
                    // Both requests send the same ggid, raw login JSON and device model; they
                    // differ only in path, the optional reset flag and the ResponseCallback code,
                    // 8 for bind and 7 for login.
                    ResponseCallback resultHandler = new ResponseCallback(instance, fileCallback, 8);
                    businessApi.getClass();
                    HashMap params = new HashMap();
                    params.put("ggid", ggid);
                    params.put("logininfo", data.toString());
                    params.put("devicemodel", Build.MODEL);
                    if (resetOldAccount) {
                        params.put("resetoldaccount", "100");
                    }
                    businessApi.api.post(resultHandler, "/user/GoogleBindLogin", params);
                } else {
                    AccountManager instance2 = AccountManager.getInstance();
                    instance2.getClass();
                    BusinessApi businessApi2 = BusinessApi.getInstance();
                    ResponseCallback resultHandler2 = new ResponseCallback(instance2, fileCallback, 7);
                    businessApi2.getClass();
                    HashMap params2 = new HashMap();
                    params2.put("ggid", ggid);
                    params2.put("logininfo", data.toString());
                    params2.put("devicemodel", Build.MODEL);
                    businessApi2.api.post(resultHandler2, "/user/GoogleLogin", params2);
                }
                return;
            }
            // Kind 2 passes the JSON straight to the owner callback, unchanged.
            case 2:
                ((FileCallback) owner).onSuccess(data);
                return;
            default: {
                // Reached for kind 4: replaces skuList with a new list built in order from the
                // response's list array, then reports TRUE to the owner callback.
                JSONArray optJSONArray = data.optJSONArray("list");
                SkuManager skuRepository = (SkuManager) context;
                skuRepository.skuList = new ArrayList<>();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    SkuInfo skuInfo = new SkuInfo(optJSONArray.optJSONObject(i));
                    skuRepository.skuList.add(skuInfo);
                }
                ((FileCallback) owner).onSuccess(Boolean.TRUE);
                return;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, with context and owner in the other order, so
     * callers must match the argument order to the kind's casts.
     */
    public ResponseHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.context = obj;
        this.owner = obj2;
    }
}
