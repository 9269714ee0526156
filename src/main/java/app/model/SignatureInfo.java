/*
 * Reads the "signature" string from JSON; if it is missing, the stack trace is printed and the
 * field stays null.
 */
package app.model;

import org.json.JSONObject;

public final class SignatureInfo {
    public String signature;

    public SignatureInfo(JSONObject jsonObj) {
        try {
            signature = jsonObj.getString("signature");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
