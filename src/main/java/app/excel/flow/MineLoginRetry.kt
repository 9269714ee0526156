/*
 * Shows the VIP dialog when requireLogin returns true. launchMineLoginRetry runs this extension in
 * MineFragment's view lifecycleScope, so it ends when the view is destroyed.
 */
package app.excel.flow

import app.dialog2.VipDialog
import androidx.lifecycle.lifecycleScope
import com.velritec.excel2.ui.fragment.MineFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.pdf.requireLogin

suspend fun MineFragment.`retryMineLogin`() {
    if (requireLogin(requireActivity())) {
        var index = VipDialog.defaultIndex
        VipDialog.createDialog(false).showDialog(requireActivity())
    }
}

/** MineFragment's VIP entry job (login prompt, then the VIP dialog). */
fun launchMineLoginRetry(host: MineFragment): Job = host.viewLifecycleOwner.lifecycleScope.launch { host.retryMineLogin() }
