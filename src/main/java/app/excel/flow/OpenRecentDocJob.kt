/*
 * Reopens a document from the recent list in the editor and finishes the current activity, doing
 * nothing when the activity is already gone.
 */
package app.excel.flow

import app.pdf.openEditor
import config.AppConfig
import app.editor2.EditorDoc
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.permission.PermissionUtils

suspend fun DocumentListFragment.openRecentDocJob(doc: EditorDoc) {
    if (!PermissionUtils.isActivityGone(activity)) {
        // Records an analytics event before the editor opens.
        AppConfig.track("最近打开-恢复")
        openEditor(
            requireActivity(),
            -1,
            doc.docName,
            doc.url,
            doc.docType
        )
        // Finishing the activity after launching the editor closes the list screen behind it.
        requireActivity().finish()
    }
}

/** DocumentListFragment: reopen a recently edited document. */
fun launchOpenRecentDocJob(host: DocumentListFragment, doc: EditorDoc): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { host.openRecentDocJob(doc) }
