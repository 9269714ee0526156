package app.excel.flow

import com.velritec.excel2.ui.fragment.TemplateFragment

class TemplateTabLambda(
    private val fragment: TemplateFragment,
    private val arity: Int
) : Function1<Any?, Unit> {

    fun applyFilters(settings: HashMap<String, Any>?) {
        when (arity) {
            // Arity 0 shows hot templates and any other arity sets up type tabs, both using
            // pendingCount.
            0 -> fragment.showHotTemplates(fragment.templateVM.pendingCount.getValue(), settings)
            else -> fragment.setupTypeTabs(fragment.templateVM.pendingCount.getValue(), settings)
        }
    }

    /**
     * An arity of 1 expects a tab index; any other arity expects a settings map or null.
     */
    override fun invoke(p1: Any?) {
        when (arity) {
            1 -> {
                // Selects the tab first, then refreshes both lists with that same index.
                val selectedTab = (p1 as Number).toInt()
                val newTab = fragment.binding.tabLayout.getTabAt(selectedTab)
                fragment.binding.tabLayout.selectTab(newTab, true)
                fragment.showHotTemplates(selectedTab, fragment.templateVM.successMessages.getValue())
                fragment.setupTypeTabs(selectedTab, fragment.templateVM.errorMessages.getValue())
            }
            else -> applyFilters((p1 as HashMap<String, Any>?))
        }
    }
}
