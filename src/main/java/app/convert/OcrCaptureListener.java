/*
 * Receives the OCR library's capture result for a single picture and forwards the picpath of the
 * first JSON object to the consent callback's onSuccess. Malformed JSON, an empty array or a first
 * element that is not an object throws JSONException. In that case an error toast is shown
 * instead, and no callback runs.
 */
package app.convert;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.ocr.OcrLibs;

import org.json.JSONArray;
import org.json.JSONException;

import app.pdf.MainActivityBase;
import app.pdf.MainActivityCallback;
import app.permission.PermissionUtils;
import callbacks.ConsentCallback;

import appcontext.AppContextHolder;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

/** OCR capture-end listener that passes on the first captured picture path. */
public final class OcrCaptureListener implements OcrLibs.OnTaskListener {

    public final androidx.fragment.app.FragmentActivity owner;
    public final ConsentCallback callback;

    public OcrCaptureListener(MainActivityBase owner, MainActivityCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCaptureEnd(String picdata) {
        Intrinsics.checkNotNullParameter(picdata, "picdata");
        // Stops without calling back when the activity is reported invalid.
        if (PermissionUtils.isActivityInvalid(owner)) return;
        try {
            JSONArray jsonArray = new JSONArray(picdata);
            // Further array entries are ignored. A missing picpath gives an empty string rather
            // than null.
            String path = jsonArray.getJSONObject(0).optString("picpath");
            callback.onSuccess(path);
        } catch (JSONException e) {
            // The previous toast is cancelled first. The new one is shown directly on the main
            // thread or through ToastUtil.show from any other thread.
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
