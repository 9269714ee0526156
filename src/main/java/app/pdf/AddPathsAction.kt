/*
 * Restores the given paths through FileActions.restoreExcel, then shows success and opens the
 * result.
 */
package app.pdf

import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun addPathsAction(activity: MainActivityBase, paths: List<String>) {
    FileActions.restoreExcel(activity, paths)
    FileActions.showSuccessAndOpen(activity)
}

/**
 * Starts the action in the activity's lifecycle scope and returns its Job.
 */
fun launchAddPaths(activity: MainActivityBase, paths: List<String>): Job = activity.lifecycleScope.launch { addPathsAction(activity, paths) }
