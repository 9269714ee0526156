/*
 * Opens a template's JSON in the editor from a lifecycle-scoped coroutine, only when access to the
 * template feature is granted.
 */
package app.pdf

import app.cache.DocFeatures
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.convert.FileActions
import com.velritec.excel2.ui.activity.TemplateSearchActivity
import org.json.JSONObject

/** Shows the given template JSON once access to the template feature is granted. */
internal suspend fun TemplateSearchActivity.templateSearchOpen(json: JSONObject) {
    if (FileActions.checkFeatureAccess(this, DocFeatures.useTemplate, false)) {
        // Missing keys don't throw: optString gives an empty title or url and optInt gives doctype
        // 0.
        openEditor(this, -1, json.optString("title"), json.optString("url"), json.optInt("doctype"))
    }
}

fun launchTemplateSearchOpen(activity: TemplateSearchActivity, json: JSONObject): Job =
    activity.lifecycleScope.launch { activity.templateSearchOpen(json) }
