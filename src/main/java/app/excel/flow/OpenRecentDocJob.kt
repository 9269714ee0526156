package app.excel.flow

import analytics.Analytics
import app.editor2.EditorDoc
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.permission.PermissionUtils
import navigation.ToastHolder

suspend fun DocumentListFragment.openRecentDocJob(doc: EditorDoc) {
    if (!PermissionUtils.isActivityGone(activity)) {
        Analytics.logEvent("最近打开-恢复")
        ToastHolder.openDocument(
            requireActivity(),
            -1,
            doc.docName,
            "",
            doc.docType,
            doc.url
        )
        // Finishes the current activity once the document is handed off, after the event is
        // logged.
        requireActivity().finish()
    }
}

/** DocumentListFragment: reopen a recently edited document. */
fun launchOpenRecentDocJob(host: DocumentListFragment, doc: EditorDoc): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { host.openRecentDocJob(doc) }
