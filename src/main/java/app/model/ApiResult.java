/*
 * Holds an API result code with an optional message, and maps a result, either an ApiResult or a
 * JSON object with a "code" key, to a value from PermissionHelper.getValues(). Each value's
 * PermissionHelper.getCode is compared with the result code, and the first match is returned.
 */
package app.model;

import app.media.helper.PermissionHelper;

import org.json.JSONObject;

// API调用结果
public final class ApiResult {
    /**
     * Shared instance with code -1 and a null message.
     */
    public static final ApiResult UNKNOWN = new ApiResult(-1);

    public final int code;
    /**
     * Mutable, and null unless the two-argument constructor set it.
     */
    public String msg;

    public ApiResult(int res) {
        code = res;
    }

    public ApiResult(int res, String msg) {
        code = res;
        this.msg = msg;
    }

    /**
     * Returns 0 for null input, for any other type, for a JSON object without "code", or when no
     * value's code matches.
     */
    public static int parse(Object result) {
        if (result == null) {
            return 0;
        }
        if (result instanceof ApiResult) {
            int resultCode = ((ApiResult) result).code;
            for (int res : PermissionHelper.getValues()) {
                if (PermissionHelper.getCode(res) == resultCode)
                    return res;
            }
            return 0;
        }
        if (result instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) result;
            if (jsonObject.has("code")) {
                // optInt gives 0 for a non-numeric "code", so such a payload is matched as code 0.
                int resultCode = jsonObject.optInt("code");
                for (int res : PermissionHelper.getValues()) {
                    if (PermissionHelper.getCode(res) == resultCode)
                        return res;
                }
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + msg;
    }
}
