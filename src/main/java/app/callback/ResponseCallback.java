/*
 * Single-method callback interface; implementers receive a JSONObject through onResponse.
 */
package app.callback;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject response);
}
