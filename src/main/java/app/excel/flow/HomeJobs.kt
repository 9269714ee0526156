package app.excel.flow

import androidx.lifecycle.lifecycleScope
import app.pdf.MainActivityBase
import app.pdf.checkAndCloseJob
import app.pdf.showUsageTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Launchers for the home buttons whose bodies are in app.pdf (CheckAndCloseJob.kt, ShowUsageTask.kt).

fun launchCheckAndCloseJob(host: MainActivityBase): Job = host.lifecycleScope.launch { checkAndCloseJob(host) }

fun launchShowUsageTask(host: MainActivityBase): Job = host.lifecycleScope.launch { showUsageTask(host) }
