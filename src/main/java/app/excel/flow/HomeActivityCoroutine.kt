package app.excel.flow

import app.common.ToastHolder
import app.dialog2.NewFileDialog
import com.velritec.excel2.ui.fragment.HomeFragment

class HomeActivityCoroutine(
    private val fragment: HomeFragment
)  {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
                        if (ToastHolder.instance.confirm(activity, true)) {
                            // Opens the new-file dialog built with argument 1 only when confirm
                            // returns true.
                            NewFileDialog.create(1).showDialog(fragment.activity)
                        }
    }
}
