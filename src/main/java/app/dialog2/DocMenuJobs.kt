/*
 * Each function launches one task on host's lifecycleScope and returns its Job, so the task is
 * cancelled once the activity is destroyed. The item goes to the task unchanged, and nothing here
 * waits for the task or catches its failures.
 */
@file:JvmName("DocMenuJobs")

package app.dialog2

import androidx.lifecycle.lifecycleScope
import app.pdf.JobDeleteTask
import app.pdf.JobItemSaveTask
import app.pdf.JobSubmitTask
import app.pdf.MainActivityBase
import app.pdf.downloadToDirectoryTask
import app.pdf.exportFilesTask
import app.pdf.usageCheckTask
import com.priratra.globallibs.entity.JobItemEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts, on the activity's lifecycle scope, the Kotlin jobs that DocMenuDialog buttons run (Java cannot call
// the suspend bodies itself).

fun launchRename(host: MainActivityBase, item: JobItemEntity): Job = host.lifecycleScope.launch { JobSubmitTask(host, item).run() }

/**
 * Share calls the top-level suspend function usageCheckTask directly rather than a task object's
 * run().
 */
fun launchShare(host: MainActivityBase, item: JobItemEntity): Job = host.lifecycleScope.launch { usageCheckTask(host, item) }

fun launchToPdf(host: MainActivityBase, item: JobItemEntity): Job = host.lifecycleScope.launch { exportFilesTask(host, item) }

/**
 * The Job completes only after JobItemSaveTask.run() returns, since the body is awaited inside the
 * coroutine.
 */
fun launchMore(host: MainActivityBase, item: JobItemEntity): Job = host.lifecycleScope.launch { JobItemSaveTask(host, item).run() }

fun launchDownload(host: MainActivityBase, item: JobItemEntity): Job = host.lifecycleScope.launch { downloadToDirectoryTask(host, item) }

/**
 * Delete runs JobDeleteTask the same way as the other task-object buttons.
 */
fun launchDelete(host: MainActivityBase, item: JobItemEntity): Job = host.lifecycleScope.launch { JobDeleteTask(host, item).run() }
