package app.pdf

import app.cache.DocFeatures
import app.common.ActivityActions
import app.convert.FileActions
import org.json.JSONObject

/** Shows the given template JSON once access to the template feature is granted. */
internal suspend fun DocActivity.jsonOpen(json: JSONObject) {
    // Denied access ends here; the JSON is shown only once the template check passes.
    if (FileActions.checkFeatureAccess(this, DocFeatures.useTemplate, false)) {
        ActivityActions.showJson(this, json)
    }
}
