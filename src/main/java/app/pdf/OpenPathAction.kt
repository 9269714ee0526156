/*
 * Restores a single path with restoreText, passing true, then shows success and opens it.
 * launchOpenPath runs this in the lifecycle scope.
 */
package app.pdf

import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun openPathAction(activity: MainActivityBase, path: String) {
    FileActions.restoreText(activity, path, true)
    FileActions.showSuccessAndOpen(activity)
}

fun launchOpenPath(activity: MainActivityBase, path: String): Job = activity.lifecycleScope.launch { openPathAction(activity, path) }
