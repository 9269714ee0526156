/*
 * Runs HomeFragment's OCR button action in the view lifecycle scope. When requireLogin returns
 * true for the host activity, it shows a NewFileDialog created with type 4.
 */
package app.excel.flow

import app.pdf.requireLogin
import app.dialog2.NewFileDialog
import com.velritec.excel2.ui.fragment.HomeFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeDocCoroutine(
    private val fragment: HomeFragment
)   {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
                        // Nothing is shown when requireLogin returns false.
                        if (requireLogin(activity)) {
                            NewFileDialog.create(4).showDialog(fragment.activity)
                        }
    }
}

/** HomeFragment's OCR button job. */
fun launchHomeDocCoroutine(host: HomeFragment): Job = host.viewLifecycleOwner.lifecycleScope.launch { HomeDocCoroutine(host)() }
