/*
 * Shows the given message in a confirm dialog over the HistoryFragment's activity. It is launched
 * in the view lifecycle scope, so the coroutine is cancelled when the fragment's view is
 * destroyed.
 */
package app.excel.flow

import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend inline fun showRetrievingTip(fragment: HistoryFragment, message: String) {
    FileActions.showConfirmDialog(fragment.requireActivity(), message)
}

/** HistoryFragment: tell that the record is still being retrieved. */
fun launchShowRetrievingTip(host: HistoryFragment, message: String): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { showRetrievingTip(host, message) }
