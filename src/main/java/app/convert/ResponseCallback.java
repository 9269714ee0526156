/*
 * Adapts a success/failure callback to a suspended coroutine, with one mode integer choosing how
 * the payload is converted and how failure is reported. onSuccess casts the payload for its mode
 * and either resumes directly or delegates to resumeWithJson or resumeWithList. Those helpers
 * switch on the same mode again, so each mode must reach the helper whose case handles it.
 * onFailure resumes false for modes 0, 1, 9 and 10 and otherwise fails with CancellationException.
 * It shows an error toast for every mode except 0, 1 and 13.
 */
package app.convert;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.entity.JobItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.FileCallback;
import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import toast.ToastUtil;

/**
 * Single {@link FileCallback}; {@code mode} selects the result type:
 * 0 → member validity (Boolean), 1 → Boolean true, 2 and 14 → "result" String,
 * 3 → first list item, 4 and 5 → the list, 6 → the JSON object, 7 → the string,
 * 8 → boolean job status == 10, 9 and 10 → true, 11 → "data" int (default 0),
 * 12 → "data" int (default -1), 13 → non-empty strings of the "result" array,
 * any other → true.
 */
public final class ResponseCallback implements FileCallback {

    public final Continuation continuation;
    /**
     * Fixed at construction. Modes 0 to 14 have their own cases; any other value takes the default
     * branches, which give true on success and a toast plus cancellation on failure.
     */
    public final int mode;

    public ResponseCallback(int mode, Continuation continuation) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                // The result comes from AccountManager.isMemberValid() at the moment of the
                // callback, not from the payload.
                Boolean dataObj = (Boolean) obj;
                continuation.resumeWith(AccountManager.getInstance().isMemberValid());
                return;
            }
            case 1: {
                continuation.resumeWith(Boolean.TRUE);
                return;
            }
            case 2: {
                // Mode 2 reads the "result" field as a string through resumeWithJson.
                resumeWithJson((JSONObject) obj);
                return;
            }
            case 3: {
                // Modes 3, 4 and 5 share resumeWithList. Mode 3 unwraps the first element, while 4
                // and 5 pass the whole list on.
                resumeWithList((List) obj);
                return;
            }
            case 4: {
                resumeWithList((List) obj);
                return;
            }
            case 5: {
                resumeWithList((List) obj);
                return;
            }
            case 6: {
                resumeWithJson((JSONObject) obj);
                return;
            }
            case 7: {
                String dataObj = (String) obj;
                // A null payload throws here instead of resuming.
                Intrinsics.checkNotNullParameter(dataObj, "dataObj");
                continuation.resumeWith(dataObj);
                return;
            }
            case 8: {
                JobItemEntity dataObj = (JobItemEntity) obj;
                // Only status 10 counts as true. A null job or any other status resumes false,
                // e.g. status 9 gives false.
                if (dataObj != null && dataObj.status == 10) {
                    continuation.resumeWith(Boolean.TRUE);
                } else {
                    continuation.resumeWith(Boolean.FALSE);
                }
                return;
            }
            case 9: {
                continuation.resumeWith(Boolean.TRUE);
                return;
            }
            case 10: {
                continuation.resumeWith(Boolean.TRUE);
                return;
            }
            case 11: {
                try {
                    // The payload is turned into text before parsing, so a null payload becomes
                    // "null", fails to parse and cancels. optInt yields 0 when "data" is missing
                    // or not numeric: {"data":5} resumes 5 and {} resumes 0.
                    JSONObject jsonObject = new JSONObject(String.valueOf(obj));
                    int uploadLimit = jsonObject.optInt("data");
                    continuation.resumeWith(uploadLimit);
                } catch (JSONException e) {
                    e.printStackTrace();
                    continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                }
                return;
            }
            case 12: {
                // Null cancels before parsing, and a parse failure cancels as well.
                if (obj == null) {
                    continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(String.valueOf(obj));
                } catch (JSONException e) {
                    continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                    return;
                }
                // Unlike mode 11, a missing or non-numeric "data" gives -1: {} resumes -1 while
                // {"data":3} resumes 3.
                int uploadLimit = jsonObject.optInt("data", -1);
                continuation.resumeWith(uploadLimit);
                return;
            }
            case 13: {
                // Modes 13 and 14 also go through resumeWithJson. Mode 13 builds a string list,
                // while 14 falls to the default branch and returns the "result" string as mode 2
                // does.
                resumeWithJson((JSONObject) obj);
                return;
            }
            case 14: {
                resumeWithJson((JSONObject) obj);
                return;
            }
            default: {
                // An unknown mode rejects a null payload before resuming true.
                Intrinsics.checkNotNullParameter(obj, "dataObj");
                continuation.resumeWith(Boolean.TRUE);
                return;
            }
        }
    }

    /**
     * Second-stage handler for JSON payloads. Its cases must match the modes onSuccess routes here
     * (2, 6, 13 and 14), and mode 14 depends on the default branch.
     */
    public final void resumeWithJson(JSONObject dataObj) {
        switch (mode) {
            case 2: {
                Intrinsics.checkNotNullParameter(dataObj, "dataObj");
                // optString gives an empty string when "result" is absent, so a missing field
                // still resumes instead of failing.
                continuation.resumeWith(dataObj.optString("result"));
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(dataObj, "dataObj");
                continuation.resumeWith(dataObj);
                return;
            }
            case 13: {
                JSONObject therJsonObject = dataObj;
                ArrayList list = new ArrayList();
                // A null payload, or a "result" that is missing or not an array, cancels the
                // coroutine instead of resuming an empty list.
                JSONArray likeArrays = therJsonObject != null ? therJsonObject.optJSONArray("result") : null;
                if (likeArrays == null) {
                    continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                    return;
                }
                int count = likeArrays.length();
                for (int index = 0; index < count; index++) {
                    // Empty entries are skipped, e.g. ["a","","b"] resumes [a, b]. Non-string
                    // entries such as numbers are kept in their text form.
                    String item = likeArrays.optString(index);
                    if (item != null && item.length() != 0) {
                        Intrinsics.checkNotNull(item);
                        list.add(item);
                    }
                }
                continuation.resumeWith(list);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(dataObj, "dataObj");
                continuation.resumeWith(dataObj.optString("result"));
                return;
            }
        }
    }

    /**
     * Second-stage handler for list payloads from modes 3, 4 and 5. Mode 5 takes the default
     * branch, which passes the list through as mode 4 does.
     */
    public final void resumeWithList(List dataObj) {
        switch (mode) {
            case 3: {
                Intrinsics.checkNotNullParameter(dataObj, "dataObj");
                // Only the first element is returned; an empty list cancels.
                if (dataObj.isEmpty()) {
                    continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                    return;
                }
                continuation.resumeWith(dataObj.get(0));
                return;
            }
            case 4: {
                // The list is resumed as given, with no null check.
                continuation.resumeWith(dataObj);
                return;
            }
            default: {
                List list = dataObj;
                continuation.resumeWith(list);
                return;
            }
        }
    }

    /**
     * Boolean modes answer false, and the rest make the await throw CancellationException.
     * ToastUtil.showError receives the raw failure object.
     */
    @Override
    public final void onFailure(Object obj) {
        switch (mode) {
            case 0: {
                // Modes 0 and 1 fail quietly with false and show no toast.
                continuation.resumeWith(Boolean.FALSE);
                return;
            }
            case 1: {
                continuation.resumeWith(Boolean.FALSE);
                return;
            }
            case 2: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 3: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 4: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 5: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 6: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 7: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 8: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 9: {
                ToastUtil.showError(obj);
                // Modes 9 and 10 still show the error but let the caller continue with false
                // instead of cancelling.
                continuation.resumeWith(Boolean.FALSE);
                return;
            }
            case 10: {
                ToastUtil.showError(obj);
                continuation.resumeWith(Boolean.FALSE);
                return;
            }
            case 11: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 12: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 13: {
                // Mode 13 cancels without a toast.
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            case 14: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
            default: {
                ToastUtil.showError(obj);
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                return;
            }
        }
    }
}
