package app.excel.flow

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewModelLoadCoroutine(
    private val owner: TemplateListFragment
)  {
    /**
     * Suspends until the owner's loadTemplates call returns.
     */
    suspend operator fun invoke() {
        // Load all templates
        owner.loadTemplates(null)
    }
}

/** TemplateListFragment's job: load the grid for its doc type and template type. */
fun launchViewModelLoadCoroutine(host: TemplateListFragment): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { ViewModelLoadCoroutine(host)() }
