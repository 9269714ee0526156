/*
 * Implements FileCallback once for many unrelated requests; callbackType picks both the target
 * class and the payload type expected. onSuccess hands JSON payloads to handleData and Boolean
 * payloads to handleResult or onDone, and it handles the retention purchase, raw-string forwarding
 * and logging cases inline. Within this class, the default branches of handleData, handleResult
 * and onDone are reached from types 8 and 3 and the default type respectively. Targets are cast at
 * the point of use, so a mismatched target throws ClassCastException only when its branch runs.
 */
package app.flow;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.ui.activities.ComplaintActivity;
import com.priratra.globallibs.ui.activities.FeedBackV2Activity;
import com.priratra.globallibs.ui.activities.FeedbackActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ConsentCallback;
import callbacks.FileCallback;
import config.AppConfig;
import appcontext.AppContextHolder;
import app.dialog.LoadingDialog;
import app.dialog.LoginController;
import app.dialog2.GoogleLoginDialog;
import app.dialog2.LoginDialog;
import app.dialog2.RetentionDialog;
import docparam.HistoryRecord;
import app.media.helper.PermissionHelper;
import app.ui.listeners.CustomerServiceViewModel;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import app.permission.PermissionUtils;

// Shared callback for several requests; callbackType selects how a result is handled.
public final class ResultCallback implements FileCallback {
    /**
     * Values 0 to 10 have their own branches; in onSuccess and onFailure, any other value takes
     * the login-binding path with a LoginController target.
     */
    public final int callbackType;
    /**
     * Its class depends on callbackType: HistoryViewModel for 0, ConsentCallback (may be null) for
     * 1, GoogleLoginDialog for 2, LoginDialog for 3, RetentionDialog for 4, FileCallback for 5,
     * ComplaintActivity for 7, CustomerServiceViewModel for 8, FeedBackV2Activity for 9,
     * FeedbackActivity for 10 and LoginController otherwise. Type 6 never reads it.
     */
    public final Object target;

    public ResultCallback(int i, Object obj) {
        this.callbackType = i;
        this.target = obj;
    }

    /**
     * Type 0 turns the data array into HistoryRecord items for HistoryViewModel. Every other type
     * posts the hot array to uiState of CustomerServiceViewModel, and does nothing for a null
     * object or a missing hot array.
     */
    public final void handleData(JSONObject jSONObject) {
        switch (this.callbackType) {
            case 0:
                Intrinsics.checkNotNullParameter(jSONObject, "dataObj");
                JSONArray dataArray = jSONObject.optJSONArray("data");
                HistoryViewModel historyViewModel = (HistoryViewModel) this.target;
                // A missing data array still posts an empty list, so any earlier items are
                // replaced rather than kept.
                if (dataArray == null) {
                    historyViewModel.historyItems.postValue(new ArrayList());
                    return;
                }
                ArrayList arrayList = new ArrayList();
                int length = dataArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = dataArray.optJSONObject(i);
                    if (item != null) {
                        // optString does not return null, so the check passes; an entry with an
                        // empty url is skipped, as is an entry that is not an object.
                        String url = item.optString("url");
                        Intrinsics.checkNotNull(url);
                        if (url.length() != 0) {
                            long ctime = item.optLong("ctime");
                            long fsize = item.optLong("fsize");
                            String storageClass = item.optString("storageClass");
                            JSONObject restoreInfo = item.optJSONObject("restoreInfo");
                            // Without restoreInfo the record gets ongoingRequest false and
                            // expiryDate 0. For example, {url:a, ctime:5, fsize:9, storageClass:S}
                            // becomes HistoryRecord(a, 5, 9, S, false, 0).
                            long expiryDate = 0;
                            boolean ongoingRequest = false;
                            if (restoreInfo != null) {
                                boolean ongoing = restoreInfo.optBoolean("ongoing-request", false);
                                expiryDate = restoreInfo.optLong("expiry-date", 0L);
                                ongoingRequest = ongoing;
                            }
                            Intrinsics.checkNotNull(storageClass);
                            arrayList.add(new HistoryRecord(url, ctime, fsize, storageClass, ongoingRequest, expiryDate));
                        }
                    }
                }
                // postValue may be called from any thread and delivers the list on the main
                // thread.
                historyViewModel.historyItems.postValue(arrayList);
                return;
            default:
                if (jSONObject != null) {
                    JSONArray hotArray = jSONObject.optJSONArray("hot");
                    if (hotArray != null) {
                        ((CustomerServiceViewModel) this.target).uiState.postValue(hotArray);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs the success step for dialog and screen targets. Type 2 dismisses loading and calls
     * loginWithGoogle with confirmOnDestroy set, and 7 shows a tip and finishes the complaint
     * screen. Types 9 and 10 show the system OK tip and finish the feedback screen. Any other type
     * dismisses loading, dismisses the LoginController dialog and confirms to its listener.
     */
    public final void onDone() {
        switch (this.callbackType) {
            case 2:
                LoadingDialog.dismissLater();
                GoogleLoginDialog googleLoginDialog = (GoogleLoginDialog) this.target;
                googleLoginDialog.confirmOnDestroy = true;
                googleLoginDialog.loginWithGoogle();
                return;
            case 7:
                ComplaintActivity complaintActivity = (ComplaintActivity) this.target;
                complaintActivity.tip(R.string.lb_complaint_tip);
                complaintActivity.finish();
                return;
            case 9:
                FeedBackV2Activity feedBackV2Activity = (FeedBackV2Activity) this.target;
                feedBackV2Activity.hideLoading();
                feedBackV2Activity.tipSysOK();
                feedBackV2Activity.finish();
                return;
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                feedbackActivity.tipSysOK();
                feedbackActivity.finish();
                return;
            default:
                LoadingDialog.dismissLater();
                LoginController loginController = (LoginController) this.target;
                // The dismiss call comes before onConfirm, so the listener runs after the dialog
                // has been asked to close.
                PermissionUtils.dismissSafely(loginController.dialog);
                loginController.listener.onConfirm();
                return;
        }
    }

    /**
     * Type 1 reports the outcome of the SKU load, and type 3, through the default branch, confirms
     * the LoginDialog. Only type 1 reads the boolean.
     */
    public final void handleResult(boolean z) {
        switch (this.callbackType) {
            case 1:
                if (z) {
                    // Publishes 1 before notifying the optional ConsentCallback, whose onSuccess
                    // receives TRUE.
                    SkuListLoader.skuListResult.postValue(1);
                    ConsentCallback consentCallback = (ConsentCallback) this.target;
                    if (consentCallback != null) {
                        consentCallback.onSuccess(Boolean.TRUE);
                    }
                } else {
                    SkuListLoader.skuListResult.postValue(2);
                    // Cancels any toast still showing. On the main thread it builds and shows the
                    // new toast directly, since Toast.makeText needs a Looper thread; elsewhere it
                    // calls ToastUtil.show instead. Duration 0 is Toast.LENGTH_SHORT. The same
                    // pattern recurs in onFailure and onSuccess.
                    Toast currentToast = ToastUtil.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                    if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast toast = Toast.makeText(AppContextHolder.context, R.string.errcode_10009, 0);
                        toast.show();
                        ToastUtil.currentToast = toast;
                    } else {
                        ToastUtil.show(R.string.errcode_10009);
                    }
                    ConsentCallback consentCallback = (ConsentCallback) this.target;
                    if (consentCallback != null) {
                        consentCallback.onSuccess(Boolean.FALSE);
                    }
                }
                return;
            default:
                LoadingDialog.dismissLater();
                LoginDialog loginDialog = (LoginDialog) this.target;
                loginDialog.confirmed = true;
                loginDialog.confirm();
                return;
        }
    }

    /**
     * Each type reports failure in its own way. Types 2 and 3 and the default dismiss the loading
     * dialog first. Types 5 and 8 pass the reason to their target, and 6 only logs it. Types 9 and
     * 10 just close the feedback screen, and 9 also hides its loading.
     */
    @Override
    public final void onFailure(Object reasonObj) {
        switch (this.callbackType) {
            case 0:
                // Shows the error, then posts an empty list so items from an earlier load are
                // replaced.
                Intrinsics.checkNotNullParameter(reasonObj, "reasonObj");
                ToastUtil.showError(reasonObj);
                ((HistoryViewModel) this.target).historyItems.postValue(new ArrayList());
                return;
            case 1:
                // Same outcome as a false result in handleResult, skuListResult 2 and FALSE to the
                // callback, except that the toast shows the reason instead of errcode_10009.
                SkuListLoader.skuListResult.postValue(2);
                ToastUtil.showError(reasonObj);
                ConsentCallback consentCallback = (ConsentCallback) this.target;
                if (consentCallback != null) {
                    consentCallback.onSuccess(Boolean.FALSE);
                    return;
                }
                return;
            case 2:
                LoadingDialog.dismissLater();
                ToastUtil.showError(reasonObj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(reasonObj, "reasonObj");
                LoadingDialog.dismissLater();
                // Only a String reason containing errcode=-2 gets the fixed lb_login_failed toast;
                // any other reason, including non-strings, goes to ToastUtil.showError.
                if ((reasonObj instanceof String) && ((String) reasonObj).contains("errcode=-2")) {
                    Toast currentToast = ToastUtil.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                    if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_login_failed, 0);
                        toast.show();
                        ToastUtil.currentToast = toast;
                    } else {
                        ToastUtil.show(R.string.lb_login_failed);
                    }
                    return;
                } else {
                    ToastUtil.showError(reasonObj);
                    return;
                }
            case 4:
                // fetchStage 1 shows the fixed lb_payment_failed toast; any other stage shows the
                // reason with lb_buy_failed passed alongside.
                if (((RetentionDialog) this.target).fetchStage == 1) {
                    Toast currentToast = ToastUtil.currentToast;
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                    if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_payment_failed, 0);
                        toast.show();
                        ToastUtil.currentToast = toast;
                    } else {
                        ToastUtil.show(R.string.lb_payment_failed);
                    }
                } else {
                    ToastUtil.showError(reasonObj, R.string.lb_buy_failed);
                }
                return;
            // Forwards the reason unchanged to the wrapped FileCallback.
            case 5:
                ((FileCallback) this.target).onFailure(reasonObj);
                return;
            case 6:
                AppConfig.logMessage(String.valueOf(reasonObj));
                return;
            case 7:
                ToastUtil.showError(reasonObj, R.string.lb_operation_failed);
                return;
            case 8:
                ((CustomerServiceViewModel) this.target).events.postValue(reasonObj);
                return;
            case 9:
                FeedBackV2Activity feedBackV2Activity = (FeedBackV2Activity) this.target;
                feedBackV2Activity.hideLoading();
                feedBackV2Activity.finish();
                return;
            case 10:
                ((FeedbackActivity) this.target).finish();
                return;
            default:
                LoadingDialog.dismissLater();
                ((LoginController) this.target).listener.onCancel();
                ToastUtil.show(R.string.login_bind_failed);
                return;
        }
    }

    /**
     * Casts resultObj by type: JSONObject for 0 and 8, String for 5, and Boolean for 1, 2, 3, 7,
     * 9, 10 and the default. Types 4 and 6 accept anything. A mismatch throws ClassCastException,
     * and a null unboxed for 1 or 3 throws NullPointerException.
     */
    @Override
    public final void onSuccess(Object resultObj) {
        switch (this.callbackType) {
            case 0:
                handleData((JSONObject) resultObj);
                return;
            case 1:
                handleResult(((Boolean) resultObj).booleanValue());
                return;
            case 2: {
                // The cast only checks the type; onDone runs for TRUE, FALSE and null alike.
                Boolean result = (Boolean) resultObj;
                onDone();
                return;
            }
            case 3:
                handleResult(((Boolean) resultObj).booleanValue());
                return;
            case 4: {
                // Type 4 ignores resultObj. It shows lb_buy_sucess, then calls onConfirm on the
                // dialog's callback before dismissing the dialog.
                BaseDialogFragment retentionDialog = (RetentionDialog) this.target;
                int dialogId = RetentionDialog.KEY;
                retentionDialog.getClass();
                Toast currentToast = ToastUtil.currentToast;
                if (currentToast != null) {
                    currentToast.cancel();
                }
                if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                    Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_buy_sucess, 0);
                    toast.show();
                    ToastUtil.currentToast = toast;
                } else {
                    ToastUtil.show(R.string.lb_buy_sucess);
                }
                retentionDialog.callback.onConfirm();
                retentionDialog.dismissSafely();
                return;
            }
            case 5: {
                // Parses the reply text. On JSONException the error is logged and null is
                // forwarded, so the wrapped callback must accept a null object.
                String str = (String) resultObj;
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(str);
                } catch (JSONException e) {
                    AppConfig.logError(e);
                    jSONObject = null;
                }
                ((FileCallback) this.target).onSuccess(jSONObject);
                return;
            }
            case 6:
                AppConfig.logMessage(String.valueOf(resultObj));
                return;
            case 7: {
                Boolean result = (Boolean) resultObj;
                onDone();
                return;
            }
            case 8:
                handleData((JSONObject) resultObj);
                return;
            case 9: {
                Boolean result = (Boolean) resultObj;
                onDone();
                return;
            }
            case 10: {
                Boolean result = (Boolean) resultObj;
                onDone();
                return;
            }
            default: {
                Boolean result = (Boolean) resultObj;
                onDone();
                return;
            }
        }
    }
}
