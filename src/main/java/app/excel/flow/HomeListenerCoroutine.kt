/*
 * Runs HomeFragment's import action in the view lifecycle scope. Once requireLogin returns true
 * for the host activity, it calls importFile on the fragment's fileListener.
 */
package app.excel.flow

import app.pdf.requireLogin
import app.pdf.MainActivityBase
import com.velritec.excel2.ui.fragment.HomeFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeListenerCoroutine(
    private val fragment: HomeFragment
)   {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
                        // fileListener must be a non-null MainActivityBase, because any other type
                        // or a null makes the cast throw.
                        if (requireLogin(activity)) {
                            (fragment.fileListener as MainActivityBase).importFile()
                        }
    }
}

/** HomeFragment's import button (after the login prompt) job. */
fun launchHomeListenerCoroutine(host: HomeFragment): Job = host.viewLifecycleOwner.lifecycleScope.launch { HomeListenerCoroutine(host)() }
