/*
 * Runs, on the activity's lifecycle scope, a suspending check that shows the NewFileDialog created
 * with 7 only when requireLogin returns true.
 */
package app.pdf

import androidx.lifecycle.lifecycleScope
import app.dialog2.NewFileDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.velritec.excel2.ui.activity.MainActivity

/** Shows dialog 7 once the access check passes. */
internal suspend fun MainActivity.mainActivityCheck() {
    if (requireLogin(this)) {
        NewFileDialog.create(7).showDialog(this)
    }
}

fun launchMainActivityCheck(host: MainActivity): Job = host.lifecycleScope.launch { host.mainActivityCheck() }
