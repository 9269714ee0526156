/*
 * Reads member start and end times into locals only, so the object keeps no state.
 */
package app.model;

import org.json.JSONObject;

public final class MemberInfo {

    public MemberInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }

        // A missing or non-integer time is logged, not thrown.
        try {
            int startTime = jsonObj.getInt("starttime");
            int endTime = jsonObj.getInt("endtime");

        } catch (Exception e) {
            config.AppConfig.logException(e);
        }
    }
}
