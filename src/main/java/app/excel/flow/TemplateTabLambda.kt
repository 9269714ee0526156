/*
 * Handles TemplateFragment events through one Function1 chosen by arity. With arity 1, the
 * argument is a tab index: that tab is selected in the TabLayout, and the index is passed to
 * showHotTemplates with the view model's success map and to showTemplateTabs with its error map.
 * With any other arity, the argument is a settings map that goes to applyFilters.
 */
package app.excel.flow

import androidx.lifecycle.viewModelScope
import app.flow.PaymentViewModel
import app.flow.checkTemplate
import com.google.android.material.tabs.TabLayout
import com.velritec.excel2.ui.fragment.TemplateFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TemplateTabLambda(
    private val fragment: TemplateFragment,
    private val arity: Int
) : Function1<Any?, Unit> {

    fun applyFilters(settings: HashMap<String, Any>?) {
        when (arity) {
            // This branch passes the pending count where the tab branch passes the selected index.
            // Arity 0 refreshes the hot list, and any other arity reaching here refreshes the tab
            // list.
            0 -> TemplateFragment.showHotTemplates(fragment, fragment.templateVM.pendingCount.getValue() as Int?, settings)
            else -> TemplateFragment.showTemplateTabs(fragment, fragment.templateVM.pendingCount.getValue() as Int?, settings)
        }
    }

    override fun invoke(p1: Any?) {
        when (arity) {
            1 -> {
                // Any Number is accepted and truncated by toInt, so 2.7 selects tab 2, and an
                // index with no tab makes getTabAt return null.
                val selectedTab = (p1 as Number).toInt()
                val newTab = (fragment.binding.c as TabLayout).getTabAt(selectedTab)
                (fragment.binding.c as TabLayout).selectTab(newTab, true)
                TemplateFragment.showHotTemplates(fragment, selectedTab, fragment.templateVM.successMessages.getValue() as HashMap<*, *>?)
                TemplateFragment.showTemplateTabs(fragment, selectedTab, fragment.templateVM.errorMessages.getValue() as HashMap<*, *>?)
            }
            else -> applyFilters((p1 as HashMap<String, Any>?))
        }
    }
}

/** TemplateFragment's first-view job: load the template config (tabs and hot keywords). */
fun launchTemplateCheck(vm: PaymentViewModel): Job = vm.viewModelScope.launch { vm.checkTemplate() }
