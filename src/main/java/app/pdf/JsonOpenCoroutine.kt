package app.pdf

import app.cache.DocFeatures
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.convert.FileActions
import org.json.JSONObject

/** Shows the given template JSON once access to the template feature is granted. */
internal suspend fun MainActivityBase.jsonOpen(json: JSONObject) {
    // Denied access ends here; the JSON is shown only once the template check passes.
    if (FileActions.checkFeatureAccess(this, DocFeatures.useTemplate, false)) {
        openEditor(this, -1, json.optString("title"), json.optString("url"), json.optInt("doctype"))
    }
}

fun launchJsonOpen(host: MainActivityBase, json: JSONObject): Job = host.lifecycleScope.launch { host.jsonOpen(json) }
