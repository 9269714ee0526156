package app.excel.flow

import app.common.ToastHolder
import app.dialog2.NewFileDialog
import com.velritec.excel2.ui.fragment.HomeFragment

class HomeDocCoroutine(
    private val fragment: HomeFragment
)   {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
                        if (ToastHolder.instance.confirm(activity, true)) {
                            // Opens the new-file dialog built with argument 4 only when confirm
                            // returns true.
                            NewFileDialog.create(4).showDialog(fragment.activity)
                        }
    }
}
