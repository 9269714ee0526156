/*
 * Receives the OCR library's capture result for a multi-picture selection. It parses the JSON
 * array of objects, gathers every picpath value and hands the list to the consent callback. More
 * than 10 paths are rejected with a toast and onFailure(null). Malformed JSON shows an error toast
 * and reaches neither callback. onPreEditEnd only checks its argument for null.
 */
package app.convert;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.ocr.OcrLibs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.pdf.MainActivityBase;
import app.pdf.MainActivityCallback;
import app.permission.PermissionUtils;
import callbacks.ConsentCallback;

import appcontext.AppContextHolder;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

/** OCR batch (multi-select) capture-end listener. */
public final class OcrBatchListener implements OcrLibs.OnTaskListener {

    public final androidx.fragment.app.FragmentActivity owner;
    public final ConsentCallback callback;

    public OcrBatchListener(MainActivityBase owner, MainActivityCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCaptureEnd(String picdata) {
        Intrinsics.checkNotNullParameter(picdata, "picdata");
        // Returns silently when PermissionUtils reports the activity invalid, so neither callback
        // fires and the caller gets no answer.
        if (PermissionUtils.isActivityInvalid(owner)) return;
        try {
            JSONArray jsonArray = new JSONArray(picdata);
            ArrayList list = new ArrayList();
            int index = 0;
            int count = jsonArray.length();
            while (index < count) {
                // optString gives an empty string, not null, when picpath is missing, so such
                // entries are added as empty paths. getJSONObject throws JSONException for an
                // element that is not an object.
                String item = jsonArray.getJSONObject(index).optString("picpath");
                Intrinsics.checkNotNull(item);
                list.add(item);
                index++;
            }
            int size = list.size();
            ConsentCallback consent = callback;
            // The limit is inclusive: 10 paths reach onSuccess, while 11 are rejected.
            if (size > 10) {
                // The limit is passed as the text "10" for the message's format argument.
                String message = AppContextHolder.context.getString(R.string.lb_single_add_no_more_than, "10");
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                ToastUtil.show(message);
                consent.onFailure(null);
                return;
            }
            consent.onSuccess(list);
        } catch (JSONException e) {
            // A parse error ends here with a toast only, so the consent callback is never told.
            Toast lastToast = ToastUtil.currentToast;
            if (lastToast != null) {
                lastToast.cancel();
            }
            if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                Toast toast = Toast.makeText(AppContextHolder.context, R.string.errcode_10009, Toast.LENGTH_SHORT);
                toast.show();
                ToastUtil.currentToast = toast;
            } else {
                ToastUtil.show(R.string.errcode_10009);
            }
        }
    }

    @Override
    public final void onPreEditEnd(String ocrdata) {
        Intrinsics.checkNotNullParameter(ocrdata, "ocrdata");
    }
}
