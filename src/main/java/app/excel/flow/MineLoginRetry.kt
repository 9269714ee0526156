package app.excel.flow

import app.dialog2.VipDialog
import androidx.lifecycle.lifecycleScope
import com.velritec.excel2.ui.fragment.MineFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toast.ToastHolder

suspend fun MineFragment.`retryMineLogin`() {
    val toast = ToastHolder.getInstance()
    if (toast.confirmLogin(requireActivity(), true)) {
        var index = VipDialog.DEFAULT_INDEX
        // Shown only when confirmLogin returns true for the current activity.
        ToastHolder.create(false).show(requireActivity())
    }
}

/** MineFragment's VIP entry job (login prompt, then the VIP dialog). */
fun launchMineLoginRetry(host: MineFragment): Job = host.viewLifecycleOwner.lifecycleScope.launch { host.retryMineLogin() }
