/*
 * Hands the path list to FileActions.restoreWord once the ocrWord feature check passes, then shows
 * the success prompt. launchPathListFlow runs the flow in the host's lifecycleScope.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 检查功能权限后处理路径列表流程
 */
class PathListFlow(
    private val host: MainActivityBase,
    private val pathList: List<String>
) {
    suspend fun run() {
        val hasPermission = FileActions.checkFeatureAccess(host, DocFeatures.ocrWord, showAd = false)
        // A refused check returns here, so nothing is restored and no prompt appears.
        if (!hasPermission) return

        FileActions.restoreWord(host, pathList)
        FileActions.showSuccessAndOpen(host)
    }
}

fun launchPathListFlow(host: MainActivityBase, pathList: List<String>): Job = host.lifecycleScope.launch { PathListFlow(host, pathList).run() }
