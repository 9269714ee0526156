package app.excel.flow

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
