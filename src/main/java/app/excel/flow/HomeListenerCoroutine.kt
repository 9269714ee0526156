package app.excel.flow

import app.common.ToastHolder
import app.pdf.MainActivityBase
import com.velritec.excel2.ui.fragment.HomeFragment

class HomeListenerCoroutine(
    private val fragment: HomeFragment
)   {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
                        // After confirm returns true, newListener must be a MainActivityBase or
                        // the cast throws.
                        if (ToastHolder.instance.confirm(activity, true)) {
                            (fragment.newListener as MainActivityBase).importFile()
                        }
    }
}
