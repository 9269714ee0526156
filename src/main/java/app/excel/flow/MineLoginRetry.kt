package app.excel.flow

import app.dialog2.VipDialog
import com.velritec.excel2.ui.fragment.MineFragment
import toast.ToastHolder

suspend fun MineFragment.`retryMineLogin`() {
    val toast = ToastHolder.getInstance()
    if (toast.confirmLogin(requireActivity(), true)) {
        var index = VipDialog.DEFAULT_INDEX
        // Shown only when confirmLogin returns true for the current activity.
        ToastHolder.create(false).show(requireActivity())
    }
}
