/*
 * Runs HomeFragment's VIP action in the view lifecycle scope. When requireLogin returns true for
 * the host activity, a VipDialog from createDialog(false) is shown.
 */
package app.excel.flow

import app.pdf.requireLogin
import app.dialog2.VipDialog
import com.velritec.excel2.ui.fragment.HomeFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeDialogCoroutine(
    private val fragment: HomeFragment
)   {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
                        if (requireLogin(activity)) {
                            // The activity is fetched again through requireActivity, which throws
                            // if the fragment has detached in between.
                            VipDialog.createDialog(false).showDialog(fragment.requireActivity())
                        }
    }
}

/** HomeFragment's VIP button job. */
fun launchHomeDialogCoroutine(host: HomeFragment): Job = host.viewLifecycleOwner.lifecycleScope.launch { HomeDialogCoroutine(host)() }
