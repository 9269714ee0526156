/*
 * Each function starts one creation or OCR flow as a coroutine on host's lifecycleScope and
 * returns its Job, which is cancelled with the activity. The four new-document launchers pass the
 * entered name on, while the PDF and OCR launchers take only the host. Failures are not caught
 * here.
 */
@file:JvmName("NewFileJobs")

package app.dialog2

import androidx.lifecycle.lifecycleScope
import app.pdf.CreateDocumentJob
import app.pdf.MainActivityBase
import app.pdf.NewDocOpenJob
import app.pdf.NewDocOpenTask
import app.pdf.PdfPermissionCheckJob
import app.pdf.PermissionCheckFlow
import app.pdf.permissionDialogCheck
import app.pdf.showDialogAction
import app.pdf.showHintAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts, on the activity's lifecycle scope, the Kotlin jobs that NewFileDialog buttons run (Java cannot call
// the suspend bodies itself).

fun launchNewWord(host: MainActivityBase, name: String): Job = host.lifecycleScope.launch { NewDocOpenTask(host, name).run() }

/**
 * Excel uses NewDocOpenJob, a different task class from Word's NewDocOpenTask.
 */
fun launchNewExcel(host: MainActivityBase, name: String): Job = host.lifecycleScope.launch { NewDocOpenJob(host, name).run() }

/**
 * CreateDocumentJob is called through its invoke operator rather than run().
 */
fun launchNewPpt(host: MainActivityBase, name: String): Job = host.lifecycleScope.launch { CreateDocumentJob(host, name)() }

/**
 * The PDF launcher takes no name, unlike the other new-document launchers.
 */
fun launchNewPdf(host: MainActivityBase): Job = host.lifecycleScope.launch { PdfPermissionCheckJob(host)() }

fun launchOcrDoc(host: MainActivityBase): Job = host.lifecycleScope.launch { PermissionCheckFlow(host).run() }

fun launchOcrExcel(host: MainActivityBase): Job = host.lifecycleScope.launch { showDialogAction(host) }

/**
 * permissionDialogCheck is called as an extension on host, not with host as an argument.
 */
fun launchOcrText(host: MainActivityBase): Job = host.lifecycleScope.launch { host.permissionDialogCheck() }

fun launchOcrHand(host: MainActivityBase): Job = host.lifecycleScope.launch { showHintAction(host) }
