package app.flow

/**
 * Same as stepOne: only calls fetchData, with no step-specific work.
 */
suspend fun JobSearchViewModel.stepTwo() {
    fetchData()
}
