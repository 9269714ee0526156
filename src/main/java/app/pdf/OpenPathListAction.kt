/*
 * Follows the same flow as OpenPathAction but passes false to restoreText, with the path list
 * given as one String. It then shows success and opens the result.
 */
package app.pdf

import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun openPathListAction(activity: MainActivityBase, pathList: String) {
    FileActions.restoreText(activity, pathList, false)
    FileActions.showSuccessAndOpen(activity)
}

fun launchOpenPathList(activity: MainActivityBase, path: String): Job = activity.lifecycleScope.launch { openPathListAction(activity, path) }
